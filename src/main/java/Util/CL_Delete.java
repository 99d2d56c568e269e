package Util;

import java.io.File;

/**
 * Deletes a file, or a directory and its contents
 */
public class CL_Delete {

	public static void delete(File _f)
	{
		File[] childs = _f.listFiles();
		if (childs != null)
		{
			for (int i=0; i<childs.length; i++) delete(childs[i]);
		}
		_f.delete();
	}
}
