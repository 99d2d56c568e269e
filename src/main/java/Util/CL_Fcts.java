/*
 * Small stateless string and number helpers: truncation, quote escaping, decimal separator swaps,
 * zero padding, leap years and month lengths, and conversions between seconds and hh:mm:ss or
 * mm:ss text.
 */
package Util;

public class CL_Fcts {
	
	public static String maxDigits( String _strValue, int _iDigits )
	{
		if (_strValue.length() >= _iDigits) return _strValue.substring(0,_iDigits);
		return _strValue;
	}

	/**
	 * ReplaceQuote
	 * @param _strQuote
	 * @return
	 */
	public static String replaceQuote( String _strQuote )
	{
		if (_strQuote == null) return "";
		// Each single quote is doubled, so it's becomes it''s; null gives an empty string.
		return _strQuote.replace("'","''");
	}
	
	public static String commaToPoint( String _sComma )
	{
		return _sComma.replace(",", ".");
	}

	public static String pointToComma( String _sComma )
	{
		return _sComma.replace(".", ",");
	}
	
	public static String subStr( String _str, int _start, int _end)
	{
		// Returns the whole string when it is shorter than _end, e.g. ("abc", 0, 5) gives "abc",
		// and _start is then ignored.
		if (_str.length() < _end) return _str;
		return _str.substring(_start, _end);
	}
	
	public static String addZero(int iValue)
	{
		// Pads only values below 10: 7 gives "07", 12 gives "12", and -5 gives "0-5".
		if (iValue < 10) return "0"+iValue;
		else return iValue+"";
	}
	
	/**
	 * Bisextile 
	 * @param _iYear
	 * @return
	 */
	public static boolean Bisextile( int _iYear )
	{
		// Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
		if (_iYear % 4 == 0 && ((_iYear % 100 != 0) || (_iYear % 400 == 0)))
			return true;
		else return false;
	}
	
	/**
	 * getNumberOfDaysInMonth 
	 * @param _intMonth
	 * @param _intYear
	 * @return
	 */
	public static int getNumberOfDaysInMonth(int _intMonth, int _intYear)
	{
		int iDays = 0;
		switch(_intMonth)
		{
			case 1  : iDays = 31; break; //Jan
			case 2  : //Fev
				if (Bisextile(_intYear)) iDays = 29;
				else iDays = 28; break;
			case 3  : iDays = 31; break; //Mars
			case 4  : iDays = 30; break; //Avril
			case 5  : iDays = 31; break; //Mai
			case 6  : iDays = 30; break; //Juin
			case 7  : iDays = 31; break; //Juillet
			case 8  : iDays = 31; break; //Aout
			case 9  : iDays = 30; break; //Sept
			case 10 : iDays = 31; break; //Oct
			case 11 : iDays = 30; break; //Nov
			case 12 : iDays = 31; break; //Dec
		}
		// A month outside 1 to 12 matches no case and returns 0.
		return iDays;
	}
	
	/**
	 * FloatTohhmmss
	 * @param _value
	 * @return
	 */
	public static String floatTohhmmss(float _value)
	{
		// Example: 3725 seconds gives 01:02:05; 100 hours or more yields three hour digits.
		return addZero((int)(_value / 3600)) + ":" + 
			   addZero((int)((_value % 3600) / 60)) + ":" +
			   addZero((int)(_value % 60));
	}
	
	/**
	 * floatTommss
	 * @param _value
	 * @return
	 */
	public static String floatTommss(float _value)
	{
		return addZero((int)(_value / 60)) + ":" + 
			   addZero((int)(_value % 60));
	}
	
	/**
	 * hhmmssToFloat
	 * @param _hhmmss
	 * @return
	 */
	public static float hhmmssToFloat(String _hhmmss)
	{
		if (_hhmmss.equals("  :  :  ")) return 0;
		// Minutes are exactly the two characters after the first colon, so "01:02:05" gives 3600 +
		// 120 + 5 = 3725. Only the fully blank mask returns 0 early; any other blank part reaches
		// StoF and throws.
		return CL_Convert.StoF(_hhmmss.substring(0, _hhmmss.indexOf(":"))) * 3600 +
			   CL_Convert.StoF(_hhmmss.substring(_hhmmss.indexOf(":")+1, _hhmmss.indexOf(":")+1+2)) * 60 +
			   CL_Convert.StoF(_hhmmss.substring(_hhmmss.lastIndexOf(":")+1, _hhmmss.length()));
	}
	
	/**
	 * mmssToFloat
	 * @param _mmss
	 * @return
	 */
	public static float mmssToFloat(String _mmss)
	{
		if (_mmss.equals("  :  ")) return 0;
		return CL_Convert.StoF(_mmss.substring(0, _mmss.indexOf(":"))) * 60 + 
			   CL_Convert.StoF(_mmss.substring(_mmss.indexOf(":")+1, _mmss.length()));
	}
	
	/**
	 * saveNumber
	 * @return
	 */
	public static float saveNumber( float _fltValue )
	{
		// NaN and negative values are clamped to 0; positive infinity passes through.
		if( Double.isNaN( _fltValue ) ) return 0;
		if( _fltValue < 0 ) return 0;
		return _fltValue;
	}
	
	/**
	 * Return True is this String is an Integer
	 * @param _strTest
	 * @return
	 */
	public static boolean isInteger( String _strTest )
	{
		try
		{
			Integer.parseInt( _strTest );
		}
		catch( Exception e )
		{
			return false;
		}
		return true;
	}
	
	/**
	 * Return True is this String is a Float
	 * @param _strTest
	 * @return
	 */
	public static boolean isFloat( String _strTest )
	{
		try
		{
			Float.parseFloat( _strTest );
		}
		catch( Exception e )
		{
			return false;
		}
		return true;
	}
	
	public static String md(String _sValue, int _iDigits)
	{
		if (_sValue.equals("")) return "0";
		_sValue = _sValue.replace(",", ".");
		if (_sValue.contains("."))
		{
			// With zero digits the fraction is cut off, so "3,75" becomes "3".
			if (_iDigits == 0) return _sValue.substring(0, _sValue.indexOf("."));
			// A single trailing zero is dropped, so "5.0" gives "5".
			if (_sValue.substring((_sValue.indexOf(".")+1), (_sValue.indexOf(".")+2)).equals("0") &&
				_sValue.length() == _sValue.indexOf(".")+2) return _sValue.substring(0, _sValue.indexOf("."));
			// Keeps _iDigits digits after the point, so "3.456" with 2 digits is cut to "3.45".
			if (_sValue.substring(_sValue.indexOf(".")+1,_sValue.length()).length() > _iDigits)
				return _sValue.substring(0, _sValue.indexOf(".")+1+_iDigits);
			return _sValue;
		}
		else return _sValue;
	}
	
	public static String ml(String _sValue, int _iDigits)
	{
		if (_sValue.length() > _iDigits) return _sValue.substring(0, _iDigits);
		return _sValue;
	}
	
}
