package Upgrade;

import java.nio.file.Files;
import java.nio.file.Paths;

public class CL_UpgradeSoftwares
{
	// Version lue dans le dernier fichier telecharge
	public static String VERSIONUPGRADE = "";

	/**
	 * @return <CODE>true</CODE> si la version du fichier est superieure a _sVersion (versions a points).
	 */
	public static boolean versionIsHigher (String _sPath, String _sVersion)
	{
		try
		{
			VERSIONUPGRADE = new String (Files.readAllBytes (Paths.get (_sPath)), "UTF-8").trim ();
			String [] asNew = VERSIONUPGRADE.split ("\\.");
			String [] asOld = _sVersion.split ("\\.");
			for (int i = 0; i < Math.max (asNew.length, asOld.length); i++)
			{
				int iNew = (i < asNew.length) ? Integer.parseInt (asNew [i]) : 0;
				int iOld = (i < asOld.length) ? Integer.parseInt (asOld [i]) : 0;
				if (iNew != iOld)
				{
					return (iNew > iOld);
				}
			}
		}
		catch (Exception e)
		{
		}
		return (false);
	}
}
