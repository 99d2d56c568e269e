/*
 * Modal dialog for changing the language and the look-and-feel style name. Both combos are
 * preselected from the LANG and STYLE parameters. Save stores both values, shows a translated
 * information message and hides the dialog. The style is only stored here, not applied. As in the
 * first-start dialog, the language combo index is used directly as the language ID.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Dialogue style et langue.
 */
public class CL_StyleLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable 
{
	/** serialVersionUID */
	private static final long serialVersionUID = 4790804931016682934L;
	
	private JButton m_btnSave = null;
	private JComboBox m_cboLang = null;
	private JComboBox m_cboStyle = null;
	
	/**
	 * The controller is used only to place the dialog relative to it.
	 */
	public CL_StyleLangDialog (CL_Controller _controller)
	{
		super ();
	
		setTitle (CL_Translations.translateByID (1, CL_Application.m_sLang) + ", " + CL_Translations.translateByID (2, CL_Application.m_sLang));
		setIconImage (Toolkit.getDefaultToolkit().getImage (CL_Path.getDefault() + "Images/splashimage.gif"));
		setFont (FONT_ARIAL_PLAIN_13);
		// Being modal, setVisible(true) blocks the caller until Save hides the dialog or the
		// window is closed.
		setModal (true);
		
		// Zone donnees
		JPanel pnlDatas = new JPanel ();
		pnlDatas.setLayout (new GridLayout (2, 2, 3, 3));
		
		m_cboLang = CL_AWT.createCombo120 ();
		ArrayList <CL_BeanLanguage> al = CL_Languages.selectAll ();
		
		// Combo order follows selectAll, which restoreParameters and updateParameters rely on when
		// they map index to ID.
		for (int i = 0; i < al.size(); i++)
		{
			m_cboLang.addItem (al.get (i).getCountry ());
		}
		pnlDatas.add (CL_AWT.createLabel120 (CL_Translations.translateByID (2, CL_Application.m_sLang)));
		pnlDatas.add (m_cboLang);
		
		pnlDatas.add (CL_AWT.createLabel120 (CL_Translations.translateByID (1, CL_Application.m_sLang)));			
		// Fixed list of style names. The selected string itself is what gets stored in STYLE.
		String [] styleList = {"Java", "Windows", "Motif", "GTK", "Kunststoff", "Metal", "MacOS"};
		m_cboStyle = CL_AWT.createCombo120 (styleList);
		pnlDatas.add (m_cboStyle);
		
		getContentPane().add (pnlDatas, BorderLayout.CENTER);
		
		// Zone boutons
		JPanel pnlButtons = new JPanel ();
		pnlButtons.add (m_btnSave = CL_AWT.createButton120 (this, CL_Translations.translateByID (6, CL_Application.m_sLang)));
		getContentPane().add (pnlButtons, BorderLayout.SOUTH);
		
		restoreParameters ();
		
		pack ();
		setLocationRelativeTo (_controller);
		setResizable (false);
		setVisible (false);
	}
	
	private void restoreParameters ()
	{
		// Lecture de la table Languages
		m_cboLang.setSelectedIndex (CL_Languages.selectByCode (CL_Parameters.get ("LANG")).getID ());

		// On this non-editable combo, a stored value that is not in styleList leaves the selection
		// unchanged.
		m_cboStyle.setSelectedItem (CL_Parameters.get ("STYLE"));
	}
	
	private void updateParameters ()
	{
		// The selected index is taken as the language ID, for example index 1 gives
		// selectByID(1).getCode().
		CL_Parameters.set ("LANG", CL_Languages.selectByID (m_cboLang.getSelectedIndex ()).getCode ());
		// Stores the display string, such as "Metal", so restoreParameters can select it again by
		// equality.
		CL_Parameters.set ("STYLE", m_cboStyle.getSelectedItem ().toString ());
	}
	
	@Override
	public void actionPerformed (ActionEvent e)
	{
		if (e.getSource () == m_btnSave)
		{
			updateParameters ();
			
			// The message is parented to the application controller, not to this dialog, and it
			// appears before the dialog is hidden.
			CL_OptionPane.showMessageDialog (CL_Application.m_controller, CL_AWT.createLabel (CL_Translations.translateByID (4, CL_Application.m_sLang)), "SoundRecorder", JOptionPane.INFORMATION_MESSAGE);
			setVisible (false);
		}
	}
}
