package Util;

import Application.CL_Application;

import java.io.File;

/**
 * Install folder of the program
 */
public class CL_Path {

	/**
	 * The folder of CL_Application.DEFAULT_JAR (user.dir or the first argument), ending in a separator
	 */
	public static String getDefault()
	{
		String sPath = CL_Application.DEFAULT_JAR;
		if (!sPath.endsWith(File.separator) && !sPath.endsWith("/")) sPath += File.separator;
		return sPath;
	}
}
