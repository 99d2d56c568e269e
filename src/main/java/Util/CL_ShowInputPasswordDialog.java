/*
 * Follows the same flow as the text input dialog, but with a masked JPasswordField. The text is
 * capped at _length characters on key release. OK hands back the password as a String in sResponse
 * and hides the modal dialog, while Cancel leaves sResponse null in both constructors.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.ComponentOrientation;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class CL_ShowInputPasswordDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = -2039531100202825358L;
	
	/**
	 * Null until OK is pressed with a non-empty password; closing the window also leaves it null.
	 */
	String sResponse = null;
	
	public CL_ShowInputPasswordDialog(JFrame _frame, String _title, Object _question, String _value, final int _length) {
		
		super(_frame, _title, true);
		
		// Half of _length sets only the field's preferred width.
		final JPasswordField txt = new JPasswordField( _length / 2);
		txt.setFont(FONT_ARIAL_BOLD_13);
		txt.setText(_value);
		
		if (CL_Application.m_sLang.equals("ARA"))
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		txt.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				
			}
			
			public void keyReleased(KeyEvent e) {

					// getPassword returns a char array, so it is wrapped in a String to measure
					// and cut it; with _length 4, "secret" becomes "secr".
					if (new String(txt.getPassword()).length() > _length)
						txt.setText(new String(txt.getPassword()).substring(0, _length));
			}
			
			public void keyPressed(KeyEvent e) {
			
			}
		});

		Object[] lesObjets = {_question, txt};

		JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE,
			JOptionPane.OK_CANCEL_OPTION, null);
		
		setContentPane(pnlDialog);
		pack();
		setLocationRelativeTo(_frame);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent e) {
						
						// "0" is OK_OPTION and "2" is CANCEL_OPTION. The pane fires a value change
						// only when the value differs, so the empty case resets it to
						// UNINITIALIZED_VALUE, letting a later OK click be seen again. That reset
						// itself fires a change whose text matches neither branch.
						if (e.getNewValue().toString().equals("0")) {
							// an empty password keeps the dialog open
							if (!new String(txt.getPassword()).equals("")) {
								sResponse = new String(txt.getPassword());
								setVisible(false);
							}
							else
								pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
						}
						else
							if (e.getNewValue().toString().equals("2")) {
								sResponse = null;
								setVisible(false);
							}
					}
				});
	}

	public CL_ShowInputPasswordDialog(JDialog _dialog, String  _title, Object _question, final String _value, final int _length) {

		super(_dialog, _title, true);

		final JPasswordField txt = new JPasswordField( _length / 2);
		txt.setFont(FONT_ARIAL_BOLD_13);
		txt.setText(_value);
		
		// Right-to-left layout when the language code is "ARA".
		if (CL_Application.m_sLang.equals("ARA"))
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		txt.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				
			}
			
			public void keyReleased(KeyEvent e) {
					
				if (new String(txt.getPassword()).length() > _length)
					txt.setText(new String(txt.getPassword()).substring(0, _length));
			}
			
			public void keyPressed(KeyEvent e) {
			
			}
		});
		
		Object[] lesObjets = {_question, txt};

		JOptionPane pnlDialog = new JOptionPane(lesObjets, JOptionPane.INFORMATION_MESSAGE,
				JOptionPane.OK_CANCEL_OPTION, null);
		
		setContentPane(pnlDialog);
		pack();
		setLocationRelativeTo(_dialog);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {

					public void propertyChange(PropertyChangeEvent e) {

						// Same reset to UNINITIALIZED_VALUE on an empty password, so OK can fire
						// again.
						if (e.getNewValue().toString().equals("0")) {
							// an empty password keeps the dialog open
							if (!new String(txt.getPassword()).equals("")) {
								sResponse = new String(txt.getPassword());
								setVisible(false);
							}
							else
								pnlDialog.setValue(JOptionPane.UNINITIALIZED_VALUE);
						}
						else
							if (e.getNewValue().toString().equals("2")) {
								sResponse = null;
								setVisible(false);
							}
					}
				});
	}
	
	/**
	 * Meaningful only after setVisible(true) has returned.
	 */
	public String getResponse() {
		
		return sResponse;
	}
}
