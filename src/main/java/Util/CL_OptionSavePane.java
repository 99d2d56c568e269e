/*
 * Shows a save dialog on the caller's chooser, with the given filters, title, approve text and
 * preselected file.
 */
package Util;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Save dialog with file filters
 */
public class CL_OptionSavePane {

	/**
	 * Returns the chosen file, or null when cancelled
	 */
	public static File showSaveDialogFileWithFilters(JFrame _frame, JFileChooser _chooser, ArrayList<CL_Filter> _filters, String _sTitle, String _sApprove, File _fCurrent)
	{
		for (int i=0; i<_filters.size(); i++) _chooser.addChoosableFileFilter(_filters.get(i));
		_chooser.setDialogTitle(_sTitle);
		_chooser.setSelectedFile(_fCurrent);
		// Any result other than APPROVE_OPTION, such as a cancel or an error, gives null.
		if (_chooser.showDialog(_frame, _sApprove) == JFileChooser.APPROVE_OPTION) return _chooser.getSelectedFile();
		return null;
	}
}
