/*
 * A panel holding a combo box of three line-style images whose selected index is kept in the
 * TRAITTYPE parameter. The items are the Integers 0 to 2, and the inner renderer draws each one as
 * the image at that index of m_images. Selecting an item writes its index back to TRAITTYPE, and
 * the constructor restores the stored index at start.
 */
package Util;

import Application.Model.CL_Parameters;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class CL_CustomComboBox 
extends JPanel
{

	/**
	 * serial  
	 */
	private static final long serialVersionUID = -5261729524810859286L;

	/**
	 * images
	 */
	private ImageIcon [] m_images = null;

	/**
	 * combobox of Traits
	 */
	private JComboBox m_cboTraits = null;

	/**
	 * Constructor
	 */
	public CL_CustomComboBox()
	{
		super(new BorderLayout());
		m_images = new ImageIcon[3];
	    // Item values double as indexes into m_images, so this array and the three images must
	    // stay the same size.
	    Integer [] intArray  = { new Integer(0), new Integer(1), new Integer(2) };
		m_images[0] = new ImageIcon(CL_Path.getDefault() + "Images/continu.png");
		m_images[1] = new ImageIcon(CL_Path.getDefault() + "Images/pointille.png");
		m_images[2] = new ImageIcon(CL_Path.getDefault() + "Images/mixte.png");
	    m_cboTraits = new JComboBox<Integer>(intArray);
	    ComboBoxRenderer renderer = new ComboBoxRenderer();
	    m_cboTraits.setRenderer(renderer);
	    m_cboTraits.setMaximumRowCount(3);
	    add(m_cboTraits);
		m_cboTraits.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				CL_Parameters.set("TRAITTYPE", m_cboTraits.getSelectedIndex()+"");
			}
		});
		// TRAITTYPE must hold an integer from 0 to 2; non-numeric text throws
		// NumberFormatException, and an index of 3 or more makes setSelectedIndex throw
		// IllegalArgumentException.
		m_cboTraits.setSelectedIndex( Integer.parseInt(CL_Parameters.get("TRAITTYPE")) );
	}

	/**
	 * getTraitType
	 * @return
	 */
	public int getTraitType()
	{
		return m_cboTraits.getSelectedIndex();
	}

	/**
	 * Renders each trait type as its image
	 */
	class ComboBoxRenderer 
	extends JLabel
	implements ListCellRenderer 
	{

		/**
		 * serial 
		 */
		private static final long serialVersionUID = -7471466132288834504L;

		/**
		 * Constructor  
		 */
		public ComboBoxRenderer() {
	    	setOpaque(true);
	    	setHorizontalAlignment(CENTER);
	    	setVerticalAlignment(CENTER);
	    }

		/**
		 * getListCellRendererComponent
		 */
	    public Component getListCellRendererComponent(
	    										JList list, 
	    										Object value,
	    										int index, 
	    										boolean isSelected,
	    										boolean cellHasFocus) {
	    	//Get the selected index. (The index param isn't
	    	//always valid, so just use the value.)
	    	int selectedIndex = ((Integer)value).intValue();
	    	// Colours are set on both branches because the same label is reused for every cell;
	    	// leaving one branch unset would keep the previous cell's colours.
	    	if (isSelected) {setBackground(list.getSelectionBackground());
	    	setForeground(list.getSelectionForeground());}
	    	else{ setBackground(list.getBackground());
	    	setForeground(list.getForeground());}
	    	// A value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
	    	ImageIcon icon = m_images[selectedIndex];
	    	//Set the icon
	    	setIcon(icon);
	    	return this;
	    }
		
	}

}
