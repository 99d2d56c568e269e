/*
 * Background upgrade check that downloads a version text file to PATH_UPGRADE and compares it with
 * "2024.0.0" through CL_UpgradeSoftwares. When a newer version exists and the user agrees, it
 * downloads a Windows installer or a Java installer jar depending on os.name. It then opens that
 * file with Desktop, records AUTOMATICVERSION and exits the JVM. If the file cannot be opened, its
 * local path is shown instead. When no newer version exists, a message appears only for manual
 * checks.
 */
package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Servers;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

public class CL_AutomaticUpgradeThread extends Thread implements CL_Constants
{
	/**
	 * True for automatic checks, which suppresses the "no newer version" message.
	 */
	boolean isAutomatic = false;
	/**
	 * Each URL field calls getRandomServer on its own when the object is built, so the two URLs
	 * may name different servers.
	 */
	String URL_AUTO_UPGRADE_WIN =  "https://" + CL_Servers.getRandomServer () + "/DOWNLOADS/" + "SoundRecorder".toLowerCase () + "_win32_setup.exe";
	/**
	 * The local file name matches the downloaded file name, placed in the Upgrade folder under the
	 * default path.
	 */
	String PATH_AUTO_UPGRADE_WIN = CL_Path.getDefault () + "Upgrade/" + "SoundRecorder".toLowerCase ()+ "_win32_setup.exe";
	String URL_AUTO_UPGRADE_OTHER =  "https://" + CL_Servers.getRandomServer () + "/DOWNLOADS/" + "java_" + "SoundRecorder".toLowerCase () + "_install.jar";
	String PATH_AUTO_UPGRADE_OTHER = CL_Path.getDefault () + "Upgrade/" + "java_" + "SoundRecorder".toLowerCase () + "_install.jar";
	
	/**
	 * Constructeur.
	 * @param _isAutomatic <CODE>true</CODE> pour un upgrade automatique.
	 */
	public CL_AutomaticUpgradeThread (boolean _isAutomatic)
	{
		isAutomatic = _isAutomatic;
		
		// run begins as soon as the object is constructed. Calling start again would throw
		// IllegalThreadStateException.
		start ();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Thread#run ()
	 */
	@Override
	public void run ()
	{
		// If the version file cannot be fetched, nothing is shown, even for a manual check.
		if (CL_HTTPGetFile.getFile ("https://www.vendor.example/UPGRADE/soundrecorder.txt", PATH_UPGRADE))
		{
			if (CL_UpgradeSoftwares.versionIsHigher (PATH_UPGRADE, "2024.0.0"))
			{
				// Affichage version
				int n = CL_OptionPane.showConfirmDialog (CL_Application.m_controller, CL_Translations.translateByID (16, CL_Application.m_sLang), "SoundRecorder " + CL_UpgradeSoftwares.VERSIONUPGRADE, JOptionPane.YES_NO_OPTION);
				if (n == JOptionPane.YES_OPTION)
				{
					// For example, "Windows 11" selects the .exe installer, while "Linux" or "Mac
					// OS X" selects the jar.
					if (System.getProperty ("os.name").toLowerCase ().contains ("win"))
					{
						if (CL_HTTPGetFileWithProgress.getFile (URL_AUTO_UPGRADE_WIN, PATH_AUTO_UPGRADE_WIN))
						{
							try
							{
								// Desktop.getDesktop throws when desktop integration is
								// unavailable. The outer catch absorbs that and falls through to
								// the path message.
								if (Desktop.getDesktop ().isSupported (Desktop.Action.OPEN))
								{
									try
									{
										Desktop.getDesktop ().open (new File (PATH_AUTO_UPGRADE_WIN));
										// Inscription en base de la version automatique.
										CL_Parameters.set ("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
										System.exit (0);
									}
									catch (IOException e1)
									{
										e1.printStackTrace ();
									}
								}
							}
							catch (Exception e)
							{
							}
							// Installation non lancee : chemin de l'installateur telecharge
							CL_OptionPane.showMessageDialog (CL_Application.m_controller, CL_AWT.createLabel (PATH_AUTO_UPGRADE_WIN), "SoundRecorder", JOptionPane.ERROR_MESSAGE);
						}
					}
					else
					{
						// Same sequence as the Windows branch, using the jar URL and path.
						if (CL_HTTPGetFileWithProgress.getFile (URL_AUTO_UPGRADE_OTHER, PATH_AUTO_UPGRADE_OTHER))
						{
							try
							{
								if (Desktop.getDesktop ().isSupported (Desktop.Action.OPEN))
								{
									try
									{
										Desktop.getDesktop ().open (new File (PATH_AUTO_UPGRADE_OTHER));
										// Inscription en base de la version automatique.
										CL_Parameters.set ("AUTOMATICVERSION", CL_UpgradeSoftwares.VERSIONUPGRADE);
										System.exit (0);
									}
									catch (IOException e1)
									{
										e1.printStackTrace ();
									}
								}
							}
							catch (Exception e)
							{
							}
							// Installation non lancee : chemin de l'installateur telecharge
							CL_OptionPane.showMessageDialog (CL_Application.m_controller, CL_AWT.createLabel (PATH_AUTO_UPGRADE_OTHER), "SoundRecorder", JOptionPane.ERROR_MESSAGE);
						}
					}
				}
			}
			else
			{
				// Shown only when the user asked for the check.
				if (!isAutomatic)
				{
					CL_OptionPane.showMessageDialog (CL_Application.m_controller, CL_AWT.createLabel (CL_Translations.translateByID (18, CL_Application.m_sLang)), "SoundRecorder", JOptionPane.ERROR_MESSAGE);
				}
			}
		}
	}
}
