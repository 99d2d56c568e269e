package Util;

/**
 * Reversible transform of the values the program stores itself (MAC, BASE): each character is
 * shifted by the key
 */
public class CL_Crypto {

	public static String cr(String _sValue, int _iKey)
	{
		return shift(_sValue, _iKey);
	}

	public static String decr(String _sValue, int _iKey)
	{
		return shift(_sValue, -_iKey);
	}

	private static String shift(String _sValue, int _iKey)
	{
		StringBuilder sb = new StringBuilder();
		for (int i=0; i<_sValue.length(); i++) sb.append((char) (_sValue.charAt(i) + _iKey));
		return sb.toString();
	}
}
