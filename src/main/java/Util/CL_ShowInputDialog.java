/*
 * Modal dialog asking for one line of text, with OK and Cancel buttons. The JOptionPane shows the
 * question above a text field pre-filled with _value, and a key listener caps that field at
 * _length characters. A property listener stores the typed text in sResponse on OK and hides the
 * dialog. The blocked setVisible(true) then returns, and getResponse can be read.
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
import javax.swing.JTextField;

public class CL_ShowInputDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = -2039531100202825358L;

	/**
	 * Null until a button is pressed; closing the window leaves it null.
	 */
	String sResponse = null;
	
	public CL_ShowInputDialog(JFrame _frame, String _title, Object _question, String _value, final int _length) {
		
		super(_frame, _title, true);

		// Half of _length sets only the field's preferred width in columns; the length cap is
		// enforced in keyReleased.
		final JTextField txt = new JTextField( _length / 2);
		txt.setFont(FONT_ARIAL_BOLD_13);
		txt.setText(_value);
		
		// Right-to-left layout when the application language code is "ARA".
		if (CL_Application.m_sLang.equals("ARA"))
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		txt.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				
			}
			
			public void keyReleased(KeyEvent e) {
				
					// The text is cut after each key release, so any overflow is trimmed: with
					// _length 5, "abcdefg" becomes "abcde".
					if (txt.getText().length() > _length)
						txt.setText(txt.getText().substring(0, _length));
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
						
						// "0" and "2" are the integer values of OK_OPTION and CANCEL_OPTION; other
						// property changes are ignored.
						if (e.getNewValue().toString().equals("0")) {
							sResponse = txt.getText();
							setVisible(false);
						}
						else
							if (e.getNewValue().toString().equals("2")) {
								sResponse = null;
								setVisible(false);
							}
					}
				});
	}

	public CL_ShowInputDialog(JDialog _dialog, String  _title, Object _question, final String _value, final int _length) {

		super(_dialog, _title, true);

		final JTextField txt = new JTextField( _length / 2);
		txt.setFont(FONT_ARIAL_BOLD_13);
		txt.setText(_value);
		
		if (CL_Application.m_sLang.equals("ARA"))
			txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		
		txt.addKeyListener(new KeyListener() {

			public void keyTyped(KeyEvent e) {
				
			}
			
			public void keyReleased(KeyEvent e) {
					
				if (txt.getText().length() > _length)
					txt.setText(txt.getText().substring(0, _length));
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
						
						if (e.getNewValue().toString().equals("0")) {
							sResponse = txt.getText();
							setVisible(false);
						}
						else
							if (e.getNewValue().toString().equals("2")) {
								// Cancel here returns the original _value, whereas the frame-owned
								// constructor returns null.
								sResponse = _value;
								setVisible(false);
							}
					}
				});
	}
	
	public String getResponse() {
		
		return sResponse;
	}
}
