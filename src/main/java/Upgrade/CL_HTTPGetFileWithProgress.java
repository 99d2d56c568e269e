/*
 * Downloads a URL to a local file in 1024-byte chunks while a small dialog shows percent progress.
 * All dialog work is posted through SwingUtilities.invokeLater because the caller runs on a
 * background thread. On any exception the method returns false and, if supported, opens a
 * downloads page in the browser. The streams are closed and the dialog is hidden in every case.
 */
package Upgrade;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Desktop;
import java.awt.Dimension;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

public class CL_HTTPGetFileWithProgress implements CL_Constants
{
	/**
	 * Returns false only when an exception was thrown. Bytes already written stay in
	 * localFileName.
	 */
	public static boolean getFile (String address, String localFileName)
	{
		boolean bOK = true;
		URL url = null;
		URLConnection conn = null;
		InputStream in = null;
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		
		// Affichage evolution telechargement
		JDialog jd = new JDialog ();
		jd.setTitle ("SoundRecorder");
		JProgressBar pb = new JProgressBar (0, 100);
		pb.setPreferredSize (new Dimension (200, 30));
		jd.add (pb);
		// Affichage par le thread de l'interface, l'appelant etant un thread de fond
		SwingUtilities.invokeLater (() ->
		{
			jd.pack ();
			jd.setLocationRelativeTo (null);
			jd.setResizable (false);
			jd.setVisible (true);
		});
		
		try
		{
			url = new URL (address);
			conn = url.openConnection ();
			in = conn.getInputStream ();
			fos = new FileOutputStream (localFileName);
			bos = new BufferedOutputStream (fos);
			
			int numRead;
			// Kept as a double so the ratio below is not truncated by integer division.
			double dLength = conn.getContentLength ();
			double dRead = 0;
			byte [] buffer = new byte [1024];
			
			pb.setValue (0);
			while ((numRead = in.read (buffer)) != -1)
			{
				bos.write (buffer, 0, numRead);
				
				// Affichage evolution telechargement
				dRead += numRead;
				// For example, 2048 bytes read of 4096 gives 50. The local variable gives the
				// lambda an effectively final value.
				int iPercent = (int) ((dRead / dLength) * 100);
				// Each chunk posts one progress update to the event thread.
				SwingUtilities.invokeLater (() -> pb.setValue (iPercent));
			}
		}
		catch (Exception e)
		{
			bOK = false;
			if (Desktop.getDesktop ().isSupported (Desktop.Action.BROWSE))
			{
				try
				{
					// The fallback page is given the current interface language.
					Desktop.getDesktop ().browse (new URI ("https://vendor.example/downloads.aspx?LANGUAGE=" + CL_Application.m_sLang));
				}
				catch (IOException e1)
				{
					e1.printStackTrace ();
				}
				catch (URISyntaxException e1)
				{
					e1.printStackTrace ();
				}
			}
		}
		finally
		{
			// bos is closed before fos so its buffered bytes are flushed into the file first.
			if (in != null)
			{
				try
				{
					in.close ();
				}
				catch (Exception e)
				{
				}
			}
			in = null;
			
			if (bos != null)
			{
				try
				{
					bos.close ();
				}
				catch (Exception e)
				{
				}
			}
			bos = null;
			
			if (fos != null)
			{
				try
				{
					fos.close ();
				}
				catch (Exception e)
				{
				}
			}
			fos = null;
			
			// invokeLater runs tasks in order, so this hide always follows the earlier show.
			SwingUtilities.invokeLater (() -> jd.setVisible (false));
		}
		return (bOK);
	}
}
