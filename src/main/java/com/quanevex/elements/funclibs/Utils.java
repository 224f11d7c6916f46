package com.quanevex.elements.funclibs;

import android.content.res.Resources;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.nightsky20.R;

/**
 * Static methods for the user interface strings.
 */
public class Utils {
	public static String[] months;
	static Resources resources;
		
	/**
	 * This must run before any string method here, otherwise resources is null and those methods
	 * throw NullPointerException.
	 */
	public static void initWithResources(Resources res)
	{
		resources= res;
		months= resources.getStringArray(R.array.months);
	}

	public static double clamp(double x, double min, double max) {
		return Math.min( max, Math.max(x, min) );
	}

	/**
	 * Returns a string representing the time in plain english terms
	 * @param d the time in hours and decimals (between 0-24)
	 */
	public static String amPm_ify(double d) {
		// Rounds to the nearest hour. Example: 23.5 gives 24, which is midnight; 11.5 gives noon;
		// 15.2 gives 15, shown as 3 with the pm format.
		long h= Math.round(d);
		if (h == 24 || h == 0) return resources.getString( R.string.midnight );				
		else if (h== 12) return resources.getString( R.string.noon );				
		else if (h < 12) {
			return String.format(resources.getString( R.string.format_am ), h);
		}
		else
		{
			return String.format(resources.getString( R.string.format_pm ), h - 12);
		}
	}

	/**
	 * @param day phase of the month in days
	 * @return early, middle or late of month
	 */
	public static String earlyLateMid(int day)
	{
		// Days 1 to 10 are early, 11 to 20 middle, and 21 and above late. Zero and negative values
		// count as early.
		if (day > 10 && day < 21) {
			return resources.getString( R.string.elm_mid )+ " ";
		}
		
		else if (day > 20) {		
			return resources.getString( R.string.elm_late )+ " ";
		}
		else {
			return resources.getString( R.string.elm_early )+ " ";			
		}
	}
	
	public static String equinoxOrSolstice(int dateOrdinal) {
		// Windows of day-of-year ordinals around each event. The southern hemisphere swaps the
		// names. Outside all windows the result is null.
		if (dateOrdinal > 77 && dateOrdinal < 83) {
			return AssumedPosition.isNorthern
					? resources.getString( R.string.sunref_vernal_equinox )
					: resources.getString( R.string.sunref_autumn_equinox );
		}
		if (dateOrdinal > 167 && dateOrdinal < 177) {
			return AssumedPosition.isNorthern
					? resources.getString( R.string.sunref_summer_solstice )
					: resources.getString( R.string.sunref_winter_solstice );
		}
		if (dateOrdinal > 261 && dateOrdinal < 271) {
			return AssumedPosition.isNorthern
					? resources.getString( R.string.sunref_autumn_equinox )
					: resources.getString( R.string.sunref_vernal_equinox );
		}
		if (dateOrdinal > 351 && dateOrdinal < 361) {
			return AssumedPosition.isNorthern
					? resources.getString( R.string.sunref_winter_solstice )
					: resources.getString( R.string.sunref_summer_solstice );
		}
		return null;
	}

	/**
	 * Detects a change of sign of the sine between two angles, while the
	 * reference angle's cosine is not negative.
	 * 
	 * @param rad1 reference angle in radians
	 * @param rad2 currently calculated angle in radians
	 * @return 1 if the sine of rad1 is negative and the sign changed, -1 if it is not negative
	 *         and the sign changed, otherwise 0
	 */
	public static int checkForCarry(double rad1, double rad2) {
		int carry= 0;
		// Only angles with non-negative cosine are checked. A zero sine product counts as a sign
		// change. Example: rad1=-0.1, rad2=0.1 gives 1.
		if (Math.cos(rad1) < 0) {
			// no carry on this side
		} 
		else if (!(Math.sin(rad1) * Math.sin(rad2) > 0)) {
			carry= (Math.sin(rad1) < 0) ? 1: -1;
		}
		return carry;
	}
	
	/**
	 * Convert radians to degrees
	 * @param lon
	 * @return angle in degrees
	 */
	public static float degrees(double lon) {
		// The result is narrowed to float.
		return (float)(lon * 180d/ Math.PI);
	}

	
	/**
	 * Convert degrees to radians
	 * @param deg
	 * @return angle in radians
	 */
	public static double radians(double deg) {
		return deg * Math.PI / 180d;
	}


	public static float radians(float deg) {
	  return deg * (float) Math.PI / 180f;
	}

}
