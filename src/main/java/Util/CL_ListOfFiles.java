/*
 * Collects paths into a shared static vector: initialize must be called first, execute walks a
 * tree, and getList turns the gathered paths into File objects. Calls to execute add to the same
 * vector until initialize is called again.
 */
package Util;

import java.io.File;
import java.util.Vector;

/**
 * Class to get infos on files or directories
 */
public class CL_ListOfFiles {


	/**
	 * Vector of files
	 */
	private static Vector<String> vecFiles = null;

	
	
	
	/**
	 * Initialize the vector of files 
	 */
	public static void initialize()
	{
		vecFiles = new Vector<String> ();
	}
	
	/**
	 * Recursive method
	 * @param _d
	 */
	public static void execute(File _d)
	{
		if (_d.isDirectory())
		{//Loop recursively if this is a directory
			File[] childs = _d.listFiles();
			if (childs != null)
			{
				for (int i=0; i<childs.length; i++)
					if (!childs[i].isHidden()) execute(childs[i]);
			}
		}
		// A path is added after its children, so a directory follows its contents; hidden entries,
		// a hidden root included, are skipped.
		if (!_d.isHidden()) vecFiles.add(_d.getPath());
	}
	
	/**
	 * Return files 
	 */
	public static File[] getList()
	{
		return cvt(vecFiles);
	}
	
	/**
	 * vector to array of files 
	 * @param _vecFiles
	 * @return
	 */
	private static File[] cvt( Vector<String> _vecFiles )
	{
		File[] files = new File[_vecFiles.size()];
		for( int i=0; i<_vecFiles.size(); i++ ) files[i] = new File( _vecFiles.elementAt(i) );
		return files;
	}
}
