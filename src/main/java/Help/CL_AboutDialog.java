/*
 * Builds a fixed-size dialog that shows the program name in bold above a fixed version string,
 * titled with translation 5 in the current language.
 */
package Help;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.GridLayout;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialogue A propos : nom et version du programme.
 */
public class CL_AboutDialog extends JDialog implements CL_Constants
{
	private static final long serialVersionUID = -3160524930258512146L;

	public CL_AboutDialog ()
	{
		super ();

		setTitle (CL_Translations.translateByID (5, CL_Application.m_sLang));
		setIconImage (Toolkit.getDefaultToolkit().getImage (CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont (FONT_ARIAL_PLAIN_13);

		JPanel pnlDatas = new JPanel ();
		pnlDatas.setLayout (new GridLayout (2, 1, 3, 3));
		pnlDatas.add (CL_AWT.createLabel450B ("SoundRecorder"));
		pnlDatas.add (CL_AWT.createLabel ("2024.0.0"));
		getContentPane().add (pnlDatas);

		// pack comes before setLocationRelativeTo, because centring uses the packed size; the
		// dialog stays hidden until a caller shows it.
		pack ();
		setResizable (false);
		setLocationRelativeTo (null);
		setVisible (false);
	}
}
