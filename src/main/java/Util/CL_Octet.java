/*
 * Formats a byte count as a decimal-unit size string and a second count as minutes and seconds;
 * convert picks the unit by range and passes the quotient to dec, which cuts it to two decimals.
 */
package Util;

public class CL_Octet {

	public CL_Octet() {
		
	}

	public static String convert(String _sValue) {

		float size = Long.parseLong(_sValue);
		
		// Units step by 1000, not 1024: "2500" gives 2.5 and so "2.5 Ko".
		if ((size > 1001) && (size <= 1000001))
			return dec(size / 1000.0f) + " Ko";
		else
			if ((size > 1000001) && (size <= 1000000000))
				return dec(size / 1000000.0f) + " Mo";
			else
				if (size > 1000000000)
					return dec(size / 1000000000.0f) + " Go";
				else
					if (size > 0)
						return size + " o";
					else
						return 0 + " o";		
	}

	public static String dec(float _s) 
	{
		String sLaTaille = _s + "";

		if (sLaTaille.indexOf(".") > 0)
		{
			// Truncates rather than rounds: 1.2345 becomes "1.23".
			if (sLaTaille.substring(sLaTaille.indexOf(".")).length() > 2)
				return sLaTaille.substring(0, sLaTaille.indexOf(".") +3);
			else
				return sLaTaille;
		}
		else
			return sLaTaille;
	}

	public static String conv60(long _l) {

		if (_l > 60) {

			long min = 0;
			long sec = 0;
			// Example: 125 gives min 2 and sec 5, so "2m 5s".
			min = _l / 60;
			sec = _l - (min * 60);
			return min + "m " + sec + "s";
		}
		else
			return _l + "s";
	}
}
