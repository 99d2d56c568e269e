/*
 * Modal message dialog with a single default button, where _type picks the message icon. The first
 * property change the JOptionPane fires after the listener is added hides the dialog, such as the
 * value set by pressing the button. This lets the caller's setVisible(true) return. No result is
 * kept.
 */
package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CL_ShowMessageDialog extends JDialog implements CL_Constants {

	private static final long serialVersionUID = -2039510100202825358L;
	
	public CL_ShowMessageDialog(JFrame _frame, String  _title, Object _message, int _type) {
		
		super(_frame, _title, true);
		
		// DEFAULT_OPTION gives one OK button; _type is passed as the message type, whereas the
		// confirm dialog uses it as the option type.
		JOptionPane pnlDialog = new JOptionPane(_message, _type, JOptionPane.DEFAULT_OPTION, null);
		pnlDialog.setFont(FONT_ARIAL_PLAIN_13);
		setContentPane(pnlDialog);

		pack();
		setLocationRelativeTo(_frame);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent e) {

							setVisible(false);
					}
				});
	}

	public CL_ShowMessageDialog(JDialog _dialog, String  _title, Object _message, int _type) {
		
		super(_dialog, _title, true);
		
		JOptionPane pnlDialog = new JOptionPane(_message, _type, JOptionPane.DEFAULT_OPTION, null);
		pnlDialog.setFont(FONT_ARIAL_PLAIN_13);
		setContentPane(pnlDialog);

		pack();
		setLocationRelativeTo(_dialog);

		pnlDialog.addPropertyChangeListener(
				new PropertyChangeListener() {
					
					public void propertyChange(PropertyChangeEvent e) {
						
							setVisible(false);
					}
				});
	}
}
