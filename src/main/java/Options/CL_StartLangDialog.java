/*
 * Asks for the interface language on first start and then starts the application. The combo is
 * filled with one country name per language from CL_Languages.selectAll, and the current LANG
 * parameter is preselected. Save writes LANG and sets FIRSTSTART to false, hides the dialog and
 * calls start on the application. Closing the window exits the JVM instead. The dialog is built
 * hidden, so the caller must show it.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialogue de choix de la langue au premier demarrage.
 */
public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable 
{
	/** serialVersionUID */
	private static final long serialVersionUID = 4790804931016682934L;
	
	/**
	 * Used only to call start once the choice has been saved.
	 */
	private CL_Application m_application = null;
	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;
	
	public CL_StartLangDialog (CL_Application _application)
	{
		super();
		
		setFont (FONT_ARIAL_PLAIN_13);
		setTitle (CL_Translations.translateByID (12, CL_Application.m_sLang));
		setIconImage (Toolkit.getDefaultToolkit().getImage (CL_Path.getDefault() + "Images/splashimage.gif"));
		
		m_application = _application;

		// Zone donnees
		JPanel pnlDatas = new JPanel ();
		pnlDatas.setLayout (new GridLayout (1, 2, 3, 3));
		
		m_cboLang = CL_AWT.createCombo120 ();
		ArrayList <CL_BeanLanguage> al = CL_Languages.selectAll ();
		
		// Items are added in list order, so combo index i is the i-th language returned by
		// selectAll.
		for (int i = 0; i < al.size(); i++)
		{
			m_cboLang.addItem (al.get (i).getCountry ());
		}
		pnlDatas.add (CL_AWT.createLabel120 (CL_Translations.translateByID (2, CL_Application.m_sLang)));
		pnlDatas.add (m_cboLang);
		
		getContentPane().add (pnlDatas, BorderLayout.CENTER);
		
		// Zone boutons
		JPanel pnlButtons = new JPanel ();
		pnlButtons.add (m_btnSave = CL_AWT.createButton120 (this, CL_Translations.translateByID (6, CL_Application.m_sLang)));
		getContentPane().add (pnlButtons, BorderLayout.SOUTH);
		
		// Closing the window instead of pressing Save ends the program, so start is never reached
		// without a saved language.
		addWindowListener (new WindowHandler ());
		
		// Must run after the combo is filled, or setSelectedIndex would point past the items.
		restoreParameters ();
		
		pack ();
		setResizable (false);
		setLocationRelativeTo (null);
		setVisible (false);
	}
	
	class WindowHandler extends WindowAdapter
	{
		public void windowClosing (WindowEvent e)
		{
			System.exit (0);
		}
	}
	
	/**
	 * Treats the language ID as the combo index, so IDs must match positions in selectAll order: a
	 * language with ID 0 must be the first item.
	 */
	private void restoreParameters ()
	{
		// Lecture de la table Languages
		m_cboLang.setSelectedIndex (CL_Languages.selectByCode (CL_Parameters.get ("LANG")).getID ());
	}
	
	/**
	 * Reverse of restoreParameters: combo index 2 is passed to selectByID(2), and that language's
	 * code is stored.
	 */
	private void updateParameters ()
	{
		CL_Parameters.set ("LANG", CL_Languages.selectByID (m_cboLang.getSelectedIndex ()).getCode ());
		CL_Parameters.set ("FIRSTSTART", "false");
	}
	
	@Override
	public void actionPerformed (ActionEvent e)
	{
		// Parameters are written before start is called, and the dialog is hidden first.
		if (e.getSource () == m_btnSave)
		{
			updateParameters ();		
			setVisible (false);
			m_application.start ();
		}
	}
}
