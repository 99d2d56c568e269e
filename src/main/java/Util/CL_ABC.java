/*
 * Maps each digit of a licence string through the sCrypto table by position, copying dashes
 * unchanged.
 */
package Util;

/**
 * Converts a licence string digit by digit through a substitution table
 */
public class CL_ABC {
	
	static CharSequence sCrypto = "2968473150";
	

	
	public static String convert( String _sLicence )
	{
		String sLicence = "";
		for (int i=0; i < _sLicence.length(); i++)
		{
			char c1 = _sLicence.charAt(i);
			if (!(c1+"").equals("-"))
			{
				// Any character other than a digit or '-' makes parseInt throw
				// NumberFormatException.
				char c2 = sCrypto.charAt(Integer.parseInt(c1+""));
				sLicence += c2;
			}
			else sLicence += "-";
		}
		return sLicence;
	}
}
