package com.quanevex.elements.funclibs;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.orbits.SunOrbit;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Utilities for dealing with formatting UT Date.
 */
public class AstroTimeFormatUtils {
	/**
	 * Every method below mutates this calendar and the formatters, so calls from several threads
	 * must be serialized.
	 */
	static GregorianCalendar gcal= new GregorianCalendar(TimeZone.getTimeZone("GMT"));
	// use UT zone
	static SimpleDateFormat timestampFormatter= new SimpleDateFormat("dd-MM-yyyy 'UT' HH:mm:ss");
	static SimpleDateFormat datestampFormatter= new SimpleDateFormat("dd-MM-yyyy");

	static {
		// Without this the formatters would use the JVM default zone instead of UT.
		timestampFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
		datestampFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));		
	}
					
	/**
	 * Read the data, subtract a day and return the Date of 24 hours before input.
	 * @param curr
	 * @return the previous day
	 */
	public static Date previousDay(Date curr) {
		// In GMT there is no daylight saving, so this always moves exactly 24 hours and rolls over
		// month and year.
		gcal.setTime(curr);
		gcal.add(Calendar.DAY_OF_MONTH, -1);
		return gcal.getTime();
	}

	public static Date nextDay(Date curr) {
		gcal.setTime(curr);
		gcal.add(Calendar.DAY_OF_MONTH, 1);
		return gcal.getTime();
	}

	/**
	 * @param mins time in minutes
	 * @return string composed of sign, whole minutes and 60 * fractional part of min
	 */
	public static String minsToMinsSecs(double mins) {
		String sign= "+";
		if (mins < 0) {
			// The sign is split off so that the fraction stays positive. Example: -3.5 gives "- 3
			// min 30 sec". Seconds are truncated.
			mins*=-1;
			sign= "-";
		}
		return String.format("%s %d min %02d sec", sign, (int)mins, (int)(( mins - (int)mins) * 60) );
	}

	 
		/**
		 * Reformat time of day format to 2 digits hh:mm:ss
		 * @param hrs24 time in decimal hours
		 * @return String hh:mm:ss
		 */
		public static String toTimeString( double hrs24 ) {
			int hrs= (int) hrs24;
			// All parts are truncated, not rounded. Example: 13.2575 h gives 47727 s, which is
			// 13:15:27. Inputs of 24 or more print hours of 24 or more.
			int secs= (int)( hrs24 * 3600 ) % 60;
			int mins= (int) ((hrs24 - hrs)* 60);
			return String.format("%02d:%02d:%02d", hrs, mins, secs);
		}
	 
	 public static String toHrMinString(double hrs24) {
		 // Rounds to the nearest minute, so 23.995 h gives 1440 and prints "24:00".
		 int timeint = (int)Math.round(hrs24 * 60);
		 int hrs = timeint / 60;
		 int mins = timeint % 60;
		 return String.format("%02d:%02d", hrs, mins);
	 }
	 
	/**
	 * @param date
	 * @return date formatted as dd-MM-yyyy in UT
	 */
	public static String dateStamp(Date date) {
		return datestampFormatter.format(date);
	}

	/**
	 * @param date
	 * @return timestamp formatted as dd-MM-yyyy 'UT' HH:mm:ss
	 */
	public static String dateTimeStamp(Date date) {
		return timestampFormatter.format(date);
	}
	
	/**
	 * @param timestamp formatted with SimpleDateFormat("dd-MM-yyyy 'UT' HH:mm:ss")
	 * @return the parsed date, or the current date if parsing fails
	 */
	public static Date dateFromTimeStamp(String timestamp) {
		try {
			return timestampFormatter.parse(timestamp);
		}
		catch (Exception ex) {
			// A failed parse cannot be told apart from a timestamp of the current moment.
			return new Date();
		}
	}

	/**
	 * Given the UT date and GST, returns the UT in hours
	 * @param date
	 * @param gst_hrs
	 * @return UT in hours
	 */
	public static double gst2ut_hrs(Date date, double gst_hrs ) {
		gcal.setTime( date );
		
		// Calendar.MONTH is zero-based, hence the +1.
		return AstroLib.gst2ut_hrs( gcal.get(Calendar.YEAR), (gcal.get(Calendar.MONTH)+ 1), gcal.get(Calendar.DAY_OF_MONTH), gst_hrs);
	}

	 
	 /**
	 * @param date
	 * @return the UT time of day in decimal hours
	 */ 
	public static double ut_hrs(Date date) {
		gcal.setTime( date );
		// Milliseconds are dropped.
		return gcal.get(Calendar.HOUR_OF_DAY) + gcal.get(Calendar.MINUTE)/ 60d 
			+ (gcal.get(Calendar.SECOND))/ 3600d;
		
	}

	 
	public static double j2000(Date date) {
		gcal.setTime( date );
		
		double gmt= gcal.get(Calendar.HOUR_OF_DAY) + gcal.get(Calendar.MINUTE)/ 60d + gcal.get(Calendar.SECOND)/ 3600d;
		
		return AstroLib.j2000(gcal.get(Calendar.YEAR), (gcal.get(Calendar.MONTH)+ 1)
				, gcal.get(Calendar.DAY_OF_MONTH), gmt); 
	}


	// day number at 0h UT of the given date
	public static double j2000_ut0(Date date) {
		gcal.setTime( date );
		return AstroLib.j2000(gcal.get(Calendar.YEAR), (gcal.get(Calendar.MONTH)+ 1)
				, gcal.get(Calendar.DAY_OF_MONTH), 0); 
	}

	public static double gst_hrs(Date date) {
		gcal.setTime( date );
		
		double gmt= gcal.get(Calendar.HOUR_OF_DAY) + gcal.get(Calendar.MINUTE)/ 60d + gcal.get(Calendar.SECOND)/ 3600d;
		
		return AstroLib.gst_hrs(gcal.get(Calendar.YEAR), (gcal.get(Calendar.MONTH)+ 1)
				, gcal.get(Calendar.DAY_OF_MONTH), gmt);
	}

	
	/**
	 * Greenwich hour angle = GST - RA
	 * @param utDate
	 * @param eqCoord
	 * @return Greenwich hour angle in degrees (0-360)
	 */
	public static double gha_deg(Date utDate, EquatorialCoord eqCoord) {
		double gst_hrs= gst_hrs(utDate);
		double el_hrs = gst_hrs - eqCoord.ra_hrs;
		double flat = el_hrs*15;		
		// A single +360 only suffices while GST - RA stays above -24 hours.
		return flat < 0 ? flat + 360 : flat;
	}

	 public static double eqnOfTime_tmin(Date date) {
		 double gst_hrs= gst_hrs(date);
		 // The Sun's RA is taken at the same moment as the GST.
		 double eq_ra_of_sun= SunOrbit.eqCoord(j2000(date)).ra_hrs;
		 double ut_hrs= ut_hrs(date);
		 
		 return AstroLib.eqnOfTime_tmin(gst_hrs, eq_ra_of_sun, ut_hrs);
	 }

}
