/*
 * Builds a new SimpleDateFormat on every call, so callers never share an instance. The day-month
 * patterns read DATEFORMAT_IS_FR each time and put the day first only when it parses as true; the
 * other patterns are fixed.
 */
package Util;

import Application.Model.CL_Parameters;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date format factories
 */
public class CL_Dateformat {
	
	/**
	 * getHHmm
	 * @return
	 */
	public static DateFormat getHHmm()
	{
		return new SimpleDateFormat("HH:mm");
	}
	
	/**
	 * getHHmmss
	 * @return
	 */
	public static DateFormat getHHmmss()
	{
		return new SimpleDateFormat("HH:mm:ss");
	}
	
	/**
	 * getMMyyyy
	 * @return
	 */
	public static DateFormat getMMyyyy()
	{
		// The pattern has no separator, so March 2024 formats as 032024.
		return new SimpleDateFormat("MMyyyy");
	}
	
	/**
	 * getddMMyyyy
	 * @return
	 */
	public static DateFormat getddMMyyyy()
	{
		// Boolean.parseBoolean is true only for "true" in any letter case, so a missing or other
		// value, null included, gives the month-first pattern.
		if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
			return new SimpleDateFormat("dd/MM/yyyy");
		else
			return new SimpleDateFormat("MM/dd/yyyy");
	}
	
	/**
	 * getddMMyyyyHHmm
	 * @return
	 */
	public static DateFormat getddMMyyyyHHmm()
	{
		if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
			return new SimpleDateFormat("dd/MM/yyyy HH:mm");
		else
			return new SimpleDateFormat("MM/dd/yyyy HH:mm");
	}
	
	/**
	 * getddMMyyyyHHmmss
	 * @return
	 */
	public static DateFormat getddMMyyyyHHmmss()
	{
		if (Boolean.parseBoolean(CL_Parameters.get("DATEFORMAT_IS_FR")))
			return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		else
			return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
	}
	
	/**
	 * getyyyyMMdd
	 * @return
	 */
	public static DateFormat getyyyyMMdd()
	{
		return new SimpleDateFormat("yyyyMMdd");
	}
	
	/**
	 * getyyyyMMddHHmm
	 * @return
	 */
	public static DateFormat getyyyyMMddHHmm()
	{
		return new SimpleDateFormat("yyyyMMddHHmm");
	}
	
	/**
	 * getyyyyMMddHHmmss
	 * @return
	 */
	public static DateFormat getyyyyMMddHHmmss()
	{
		return new SimpleDateFormat("yyyyMMddHHmmss");
	}
}
