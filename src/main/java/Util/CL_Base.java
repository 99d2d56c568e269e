/*
 * Returns the earlier or the later of now and the date decoded from the BASE parameter, falling
 * back to now when that text does not parse.
 */
package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_Base 
implements CL_Constants
{
	
	public static Date getMinDate()
	{
		Date d1 = null;
		Date d2 = new Date();
		try {
			// Parsed with DATEFORMATyyyyMMdd from CL_Constants after CL_Crypto.decr with 29.
			d1 = DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29));
		} catch (ParseException e) {
			return d2;
		}
		if (d1.before(d2)) return d1;
		return d2;
	}
	
	public static Date getMaxDate()
	{
		Date d1 = null;
		Date d2 = new Date();
		try {
			d1 = DATEFORMATyyyyMMdd.parse(CL_Crypto.decr(CL_Parameters.get("BASE"), 29));
		} catch (ParseException e) {
			return d2;
		}
		if (d1.after(d2)) return d1;
		return d2;
	}
}
