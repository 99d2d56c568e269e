package Util;

import javax.swing.JFrame;

/**
 * Modal dialogs shown through CL_ShowConfirmDialog and CL_ShowMessageDialog
 */
public class CL_OptionPane {

	/**
	 * Returns the response of the confirm dialog
	 */
	public static int showConfirmDialog(JFrame _frame, Object _message, String _title, int _type)
	{
		CL_ShowConfirmDialog dlg = new CL_ShowConfirmDialog(_frame, _title, _message, _type);
		dlg.setVisible(true);
		return dlg.getResponse();
	}

	public static void showMessageDialog(JFrame _frame, Object _message, String _title, int _type)
	{
		new CL_ShowMessageDialog(_frame, _title, _message, _type).setVisible(true);
	}
}
