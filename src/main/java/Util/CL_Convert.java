/*
 * Parses strings to float or int, mapping null and "" to 0; any other unparsable text, blanks
 * included, still throws NumberFormatException.
 */
package Util;

public class CL_Convert {

	/**
	 * StringToFloat
	 * @param _sValue
	 * @return
	 */
	public static float StoF( String _sValue )
	{
		if ( _sValue == null ) return 0;
		if ( _sValue.equals("") ) return 0;
		return Float.parseFloat( _sValue );
	}
	
	/**
	 * StringToInteger
	 * @param _sValue
	 * @return
	 */
	public static int StoI( String _sValue )
	{
		if ( _sValue == null ) return 0;
		if ( _sValue.equals("") ) return 0;
		return Integer.parseInt( _sValue );
	}
}
