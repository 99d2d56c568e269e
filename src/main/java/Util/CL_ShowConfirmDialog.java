/*
 * Modal yes/no/cancel question dialog built around a JOptionPane whose button set comes from
 * _type. A property listener turns the pane's chosen value into iResponse and hides the dialog.
 * Hiding it releases the caller blocked in setVisible(true), who then reads getResponse. The two
 * constructors differ only in the owner window.
 */
package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CL_ShowConfirmDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = -2039510100202825358L;
	
	/**
	 * Stays CLOSED_OPTION when the dialog is closed from its title bar instead of a button.
	 */
	private int iResponse = JOptionPane.CLOSED_OPTION;
	
	public CL_ShowConfirmDialog(JFrame _frame, String  _title, Object _message, int _type) {
		
		super(_frame, _title, true);
		
		JOptionPane pnlDialog = new JOptionPane(_message, JOptionPane.QUESTION_MESSAGE, _type, null);
		pnlDialog.setFont(FONT_ARIAL_PLAIN_13);
		setContentPane(pnlDialog);

		pack();
		setLocationRelativeTo(_frame);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent e) {
						
						// Every pane property change arrives here; only a new value whose text is
						// "0", "1" or "2" closes the dialog, these being the integer values of
						// YES_OPTION, NO_OPTION and CANCEL_OPTION.
						if (e.getNewValue().toString().equals("0")) {
							iResponse = JOptionPane.YES_OPTION;
							setVisible(false);
						}
						else
							if (e.getNewValue().toString().equals("1")) {
								iResponse = JOptionPane.NO_OPTION;
								setVisible(false);
							}
							else
								if (e.getNewValue().toString().equals("2")) {
									iResponse = JOptionPane.CANCEL_OPTION;
									setVisible(false);
								}
					}
				});
	}

	public CL_ShowConfirmDialog(JDialog _dialog, String  _title, Object _message, int _type) {
		
		super(_dialog, _title, true);
		
		JOptionPane pnlDialog = new JOptionPane(_message, JOptionPane.QUESTION_MESSAGE, _type, null);
		pnlDialog.setFont(FONT_ARIAL_PLAIN_13);
		setContentPane(pnlDialog);

		pack();
		setLocationRelativeTo(_dialog);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent e) {
						
						if (e.getNewValue().toString().equals("0")) {
							iResponse = JOptionPane.YES_OPTION;
							setVisible(false);
						}
						else
							if (e.getNewValue().toString().equals("1")) {
								iResponse = JOptionPane.NO_OPTION;
								setVisible(false);
							}
							else
								if (e.getNewValue().toString().equals("2")) {
									iResponse = JOptionPane.CANCEL_OPTION;
									setVisible(false);
								}
					}
				});
	}
	
	/**
	 * Meaningful only after setVisible(true) has returned.
	 */
	public int getResponse() {
		return iResponse;
	}
}
