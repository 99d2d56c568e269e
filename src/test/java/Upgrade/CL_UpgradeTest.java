package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Stubs.CL_FileServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The version rule and the quiet download of the upgrade check.
 */
public class CL_UpgradeTest
{
	@Test
	public void versionIsHigherComparesDottedNumbers () throws Exception
	{
		File file = File.createTempFile ("soundrecorder", ".txt");
		String [][] cases = {{"2025.1.0\n", "true"}, {"2024.0.10", "true"}, {"2024.0.0", "false"}, {"2023.9.9", "false"}, {"2024", "false"}, {"", "false"}};
		for (String [] c : cases)
		{
			Files.write (file.toPath (), c [0].getBytes ());
			assertEquals (c [0], Boolean.parseBoolean (c [1]), CL_UpgradeSoftwares.versionIsHigher (file.getPath (), "2024.0.0"));
		}
		file.delete ();
		assertFalse (CL_UpgradeSoftwares.versionIsHigher (file.getPath (), "2024.0.0"));
	}

	@Test
	public void getFileDownloadsOrAnswersFalse () throws Exception
	{
		File dir = Files.createTempDirectory ("served").toFile ();
		new File (dir, "UPGRADE").mkdir ();
		Files.write (new File (dir, "UPGRADE/soundrecorder.txt").toPath (), "2025.1.0".getBytes ());
		HttpServer server = CL_FileServer.serve (HttpServer.create (new InetSocketAddress (InetAddress.getLoopbackAddress (), 0), 0), dir);
		try
		{
			String sAddress = "http://localhost:" + server.getAddress ().getPort () + "/UPGRADE/";
			File local = new File (dir, "local.txt");
			assertTrue (CL_HTTPGetFile.getFile (sAddress + "soundrecorder.txt", local.getPath ()));
			assertEquals ("2025.1.0", new String (Files.readAllBytes (local.toPath ())));
			assertFalse (CL_HTTPGetFile.getFile (sAddress + "missing.txt", new File (dir, "missing.txt").getPath ()));
		}
		finally
		{
			server.stop (0);
		}
		assertFalse (CL_HTTPGetFile.getFile ("http://localhost:" + server.getAddress ().getPort () + "/UPGRADE/soundrecorder.txt", new File (dir, "off.txt").getPath ()));
	}
}
