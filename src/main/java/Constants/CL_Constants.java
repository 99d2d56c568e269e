package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.SimpleDateFormat;

/**
 * Constantes du programme (polices, format de date, chemins).
 */
public interface CL_Constants
{
	Font FONT_ARIAL_PLAIN_13 = new Font ("Arial", Font.PLAIN, 13);
	Font FONT_ARIAL_BOLD_13 = new Font ("Arial", Font.BOLD, 13);
	Font FONT_ARIAL_PLAIN_62 = new Font ("Arial", Font.PLAIN, 62);

	SimpleDateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat ("yyyyMMdd");

	// Fichier de la derniere version telecharge
	String PATH_UPGRADE = CL_Path.getDefault () + "Upgrade/soundrecorder.txt";
}
