/*
 * Static factories that give Swing menus, buttons, labels, text fields and combos the Arial fonts
 * and fixed widths. Sized components pass through width, which sets the plain 13 font and a
 * preferred width while keeping the height the component then prefers. Buttons first pass through
 * button for 2 pixel margins.
 */
package Util;

import Constants.CL_Constants;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

/**
 * Factories of components: the number is the width in pixels, 12 the font size, B bold
 */
public class CL_AWT implements CL_Constants {

	/**
	 * Used only by menus and menu items; the other factories use the 13 point fonts of
	 * CL_Constants.
	 */
	private static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial", Font.PLAIN, 12);

	public static JMenu createMenu12(String _s)
	{
		JMenu mnu = new JMenu(_s);
		mnu.setFont(FONT_ARIAL_PLAIN_12);
		return mnu;
	}

	public static JMenuItem createMenuItem12(JMenu _mnu, Action _action)
	{
		// JMenu.add(Action) builds the item from the action and appends it to the menu.
		JMenuItem item = _mnu.add(_action);
		item.setFont(FONT_ARIAL_PLAIN_12);
		return item;
	}

	public static JButton createButton50(String _s)
	{
		return button(_s, 50);
	}

	public static JButton createButton60(String _s)
	{
		return button(_s, 60);
	}

	public static JButton createButton120(String _s)
	{
		return button(_s, 120);
	}

	public static JButton createButton120(ActionListener _listener, String _s)
	{
		JButton btn = createButton120(_s);
		btn.addActionListener(_listener);
		return btn;
	}

	public static JLabel createLabel(String _s)
	{
		JLabel lbl = new JLabel(_s);
		lbl.setFont(FONT_ARIAL_PLAIN_13);
		return lbl;
	}

	public static JLabel createLabel120(String _s)
	{
		return width(createLabel(_s), 120);
	}

	public static JLabel createLabel450B(String _s)
	{
		JLabel lbl = width(createLabel(_s), 450);
		// Set after width, because width applies the plain font; the preferred height was measured
		// with that plain font.
		lbl.setFont(FONT_ARIAL_BOLD_13);
		return lbl;
	}

	public static JTextField createTextField300()
	{
		return width(new JTextField(), 300);
	}

	public static JComboBox<String> createCombo120()
	{
		return width(new JComboBox<String>(), 120);
	}

	public static JComboBox<String> createCombo120(String[] _items)
	{
		return width(new JComboBox<String>(_items), 120);
	}

	private static JButton button(String _s, int _iWidth)
	{
		JButton btn = new JButton(_s);
		btn.setMargin(new Insets(2, 2, 2, 2));
		return width(btn, _iWidth);
	}

	private static <T extends JComponent> T width(T _c, int _iWidth)
	{
		_c.setFont(FONT_ARIAL_PLAIN_13);
		// The height is read after the font change, so it fits that font; with a 20 pixel height,
		// createButton120 gives 120 by 20.
		_c.setPreferredSize(new Dimension(_iWidth, _c.getPreferredSize().height));
		return _c;
	}
}
