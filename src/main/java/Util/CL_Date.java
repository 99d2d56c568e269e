/*
 * Validates date and time text. The isValid overloads parse with a format, can reject days before
 * today, and require that formatting the parsed date gives back the exact input. The verify
 * methods check masked text fields by fixed character positions, and inv swaps day and month
 * according to the DATEFORMAT parameter.
 */
package Util;

import Application.Model.CL_Parameters;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

public class CL_Date {
	

	/* -------------------------------------------------------------- isValid -------------------------------------------------------------- */
	
	/**
	 * return true if _sDate is a valid date 
	 * @param _sDate
	 * @param allowPast
	 * @param _sFormat
	 * @return
	 */
	public static boolean isValid(String _sDate, boolean allowPast, String _sFormat)
	{
		if (_sFormat == null) return false;
		SimpleDateFormat df = new SimpleDateFormat(_sFormat);
		Date testDate = null;
		//verify dateformat
		try{ testDate = df.parse(_sDate);}
		catch(ParseException ex)
		{return false;}
		// Today is cut to midnight, so a date on the current day passes and only earlier days
		// fail.
		if(!allowPast)
		{
			//verify no past date
		    Calendar cal = Calendar.getInstance();
		    cal.set(Calendar.HOUR_OF_DAY,0);
		    cal.set(Calendar.MINUTE,0);
		    cal.set(Calendar.SECOND,0);
		    cal.set(Calendar.MILLISECOND,0);
		    Date today = cal.getTime();
		    if(today.after(testDate)) return false;
		}
		//verify date is as format of dateformat
	    if (!df.format(testDate).equals(_sDate)) return false;
		return true;
	}

	public static boolean isValid(String _sDate, DateFormat _df)
	{
		if (_df == null) return false;
		Date testDate = null;
		//verify dateformat
		try{testDate = _df.parse(_sDate);}
		catch(ParseException ex)
		{return false;}
		//verify date is as format of dateformat
	    if (!_df.format(testDate).equals(_sDate)) return false;
		return true;
	}
	
	public static boolean isValid(String _sDate, boolean allowPast, DateFormat _df)
	{
		if (_df == null) return false;
		Date testDate = null;
		//verify dateformat
		try{testDate = _df.parse(_sDate);}
		catch(ParseException ex)
		{return false;}
		if(!allowPast)
		{
			//verify no past date
		    Calendar cal = Calendar.getInstance();
		    cal.set(Calendar.HOUR_OF_DAY,0);
		    cal.set(Calendar.MINUTE,0);
		    cal.set(Calendar.SECOND,0);
		    cal.set(Calendar.MILLISECOND,0);
		    Date today = cal.getTime();
		    if(today.after(testDate)) return false;
		}
		//verify date is as format of dateformat
	    if (!_df.format(testDate).equals(_sDate)) return false;
		return true;
	}
	
	/**
	 * Swaps day and month unless the date format setting is day first
	 */
	public static String inv(String _sDate)
	{
		if (_sDate.equals("")) return "";
		// Splits on the first and last '/', so "25/12/2024" gives dd 25, mm 12 and yyyy 2024; a
		// string with no '/' throws StringIndexOutOfBoundsException here, before the parameter is
		// read.
		String dd = _sDate.substring(0,_sDate.indexOf("/"));
		String mm = _sDate.substring(_sDate.indexOf("/")+1, _sDate.lastIndexOf("/"));
		String yyyy = _sDate.substring(_sDate.lastIndexOf("/")+1,_sDate.length());
		if (CL_Parameters.get("DATEFORMAT").equals("DD/MM/YYYY HH:mm:ss")) return _sDate;
		return mm+"/"+dd+"/"+yyyy;
	}
	
	public static boolean verifyHHmm(JComponent input)
	{
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField) input;
		try
		{
			// Digits are read at fixed positions 0-1 and 3-4, so "14:75" fails on minutes. Blank
			// mask characters make parseInt throw and return false, while text shorter than five
			// characters throws out of the method.
			int hours   = CL_Convert.StoI(tf.getText().substring(0, 2));
			int minutes = CL_Convert.StoI(tf.getText().substring(3, 5));
			if (hours > 23 || minutes > 59) retcod = false;
		}
		catch (NumberFormatException nfe)
		{retcod = false;}
		return retcod;
	}
	
	public static boolean verifyHHmmss(JComponent input)
	{
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField) input;
		try
		{
			int hours    = CL_Convert.StoI(tf.getText().substring(0, 2));
			int minutes  = CL_Convert.StoI(tf.getText().substring(3, 5));
			int secondes = CL_Convert.StoI(tf.getText().substring(6, 8));
			if (hours > 23 || minutes > 59 || secondes > 59) retcod = false;
		}
		catch (NumberFormatException nfe)
		{retcod = false;}
		return retcod;
	}
	
	public static boolean verifyddMMyyyy(JComponent input)
	{
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField) input;
		try
		{
			int days   = CL_Convert.StoI(tf.getText().substring(0, 2));
			int months = CL_Convert.StoI(tf.getText().substring(3, 5));
			int years  = CL_Convert.StoI(tf.getText().substring(6, 10));
			// The day must exist in its month, so "31/02/2024" and "00/00/2024" both fail.
			if (months < 1 || months > 12 || years < 1990 || days < 1 || days > YearMonth.of(years, months).lengthOfMonth()) retcod = false;
		}
		catch (NumberFormatException nfe)
		{retcod = false;}
		return retcod;
	}
}
