/*
 * Checks the dotted version comparison, the boolean download against a local HTTP server, and a
 * whole upgrade check run in a child JVM. The child is started through main in a network namespace
 * of its own and reaches HTTPS servers by a hosts file and a generated keystore. It must download
 * the installer into the install copy, store the new version and hand the jar to the desktop
 * opener.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.CL_TestInstall;
import Application.Model.CL_Parameters;

import Stubs.CL_FileServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;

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
		// Against 2024.0.0: the newline is trimmed, 10 beats 0 as a number, 2024 pads to 2024.0.0
		// and is equal, and an empty file fails parsing, giving false.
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
		// Port 0 lets the system choose a free port, read back through getAddress.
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
		// After stop, the closed port also gives false.
		assertFalse (CL_HTTPGetFile.getFile ("http://localhost:" + server.getAddress ().getPort () + "/UPGRADE/soundrecorder.txt", new File (dir, "off.txt").getPath ()));
	}

	// Run by the next test in a network namespace of its own, where the stand-in servers answer on port 443 alone
	public static void main (String [] _args) throws Exception
	{
		// Yes is given to every pane; the arguments are the install folder, the keystore and the
		// served folder.
		CL_TestInstall.m_answer = JOptionPane.YES_OPTION;
		CL_Application.DEFAULT_JAR = _args [0];
		CL_FileServer.serveHttps (new File (_args [2]), new File (_args [1]), "changeit".toCharArray ());
		new CL_AutomaticUpgradeThread (false).join ();
		// Reaching this exit means the check returned without ending the JVM; the test requires
		// status 0.
		System.exit (1);
	}

	@Test
	public void upgradeCheckDownloadsTheNewerVersionAndEnds () throws Exception
	{
		CL_TestInstall.reset ();
		File served = Files.createTempDirectory ("served").toFile ();
		new File (served, "UPGRADE").mkdir ();
		new File (served, "DOWNLOADS").mkdir ();
		Files.write (new File (served, "UPGRADE/soundrecorder.txt").toPath (), "2025.1.0".getBytes ());
		byte [] installer = new byte [100000];
		Arrays.fill (installer, (byte) 7);
		Files.write (new File (served, "DOWNLOADS/java_soundrecorder_install.jar").toPath (), installer);
		File keystore = new File (served, "stubs.p12");
		String sJava = System.getProperty ("java.home") + "/bin/";
		// The certificate names the hosts the child connects to, so host checks pass with this
		// keystore as trust store.
		assertEquals (0, new ProcessBuilder (sJava + "keytool", "-genkeypair", "-keystore", keystore.getPath (), "-storepass", "changeit", "-alias", "stubs", "-keyalg", "RSA", "-dname", "CN=www.vendor.example",
			"-ext", "SAN=dns:www.vendor.example,dns:dwnld1.downloads.example,dns:dwnld3.downloads.example,dns:dwnld4.downloads.example").inheritIO ().start ().waitFor ());

		// The desktop opens .jar files with a copy into opened.jar
		File opened = new File (served, "opened.jar");
		new File (served, "applications").mkdir ();
		Files.write (new File (served, "applications/opener.desktop").toPath (), ("[Desktop Entry]\nType=Application\nName=Opener\nExec=cp %f " + opened + "\n").getBytes ());
		Files.write (new File (served, "mimeapps.list").toPath (), "[Default Applications]\napplication/x-java-archive=opener.desktop\n".getBytes ());
		// unshare -n leaves only loopback, brought up before exec; $0 to $4 are java, class path,
		// install folder, keystore and served folder.
		ProcessBuilder pb = new ProcessBuilder ("unshare", "-n", "sh", "-c", "ip link set lo up && exec \"$0\" -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=\"$3\" -Djavax.net.ssl.trustStorePassword=changeit -cp \"$1\" Upgrade.CL_UpgradeTest \"$2\" \"$3\" \"$4\"",
			sJava + "java", System.getProperty ("java.class.path"), CL_TestInstall.DIR.getPath (), keystore.getPath (), served.getPath ()).inheritIO ();
		// Both XDG folders point at served, so .jar files open through the entry that copies them
		// to opened.jar.
		pb.environment ().put ("XDG_DATA_HOME", served.getPath ());
		pb.environment ().put ("XDG_CONFIG_HOME", served.getPath ());
		Process p = pb.start ();
		assertTrue (p.waitFor (60, TimeUnit.SECONDS));
		assertEquals (0, p.exitValue ());
		assertTrue (Arrays.equals (installer, Files.readAllBytes (new File (CL_TestInstall.DIR, "Upgrade/java_soundrecorder_install.jar").toPath ())));
		assertEquals ("2025.1.0", CL_Parameters.get ("AUTOMATICVERSION"));
		// waitFor polls up to 10 seconds for the copy to reach 100000 bytes.
		CL_TestInstall.waitFor (() -> opened.length () == installer.length);
		assertTrue (Arrays.equals (installer, Files.readAllBytes (opened.toPath ())));
	}
}
