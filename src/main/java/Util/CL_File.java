package Util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Class to copy files and read their extension
 */
public class CL_File {

	public static void copy(File _fIN, File _fOUT)
	{
		try {
			Files.copy(_fIN.toPath(), _fOUT.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Extension of the file name, null when it has none
	 */
	public static String getExtension(File _f)
	{
		String sName = _f.getName();
		if (sName.lastIndexOf(".") < 0) return null;
		return sName.substring(sName.lastIndexOf(".") + 1);
	}
}
