/*
 * Builds a detached copy of a JTable's current cells. Each value is copied as its string form, and
 * null cells stay null through Objects.toString. The copy goes into a new DefaultTableModel whose
 * column headers are the indices "0", "1", and so on.
 */
package Util;

import java.util.Objects;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public class CL_Table {

	public static JTable clone(JTable _table)
	{
		String[][] data = new String[_table.getRowCount()][_table.getColumnCount()];
		for ( int nligne = 0 ; nligne<_table.getRowCount();nligne++)
			for (int ncol = 0 ; ncol<_table.getColumnCount();ncol++)
				{
					data[nligne][ncol] = Objects.toString(_table.getValueAt(nligne, ncol), null);
				}
		String[] columnNames;
		columnNames = new String[_table.getColumnCount()];
		for (int ncol = 0 ; ncol<_table.getColumnCount();ncol++)
			columnNames[ncol] = ""+ncol;

		DefaultTableModel model = new DefaultTableModel();

		JTable table = new JTable(model);

		model.setDataVector(data, columnNames);
		return table;
	}
}
