/*
 * Downloads an address to a local file in one step, with no display, and reports the outcome as a
 * boolean.
 */
package Upgrade;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class CL_HTTPGetFile
{
	/**
	 * Telecharge sans affichage.
	 * @return <CODE>false</CODE> en cas d'echec.
	 */
	public static boolean getFile (String address, String localFileName)
	{
		try (InputStream in = new URL (address).openStream ())
		{
			// REPLACE_EXISTING overwrites an earlier download; a bad address, a missing remote
			// file or a write error is caught and turned into false.
			Files.copy (in, Paths.get (localFileName), StandardCopyOption.REPLACE_EXISTING);
			return (true);
		}
		catch (Exception e)
		{
			return (false);
		}
	}
}
