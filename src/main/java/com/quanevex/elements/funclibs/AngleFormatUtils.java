package com.quanevex.elements.funclibs;

/**
 * Utilities for formatting celestial coordinates
 * 
 */
public class AngleFormatUtils {
	
	/**
	 * @param deg angle in degrees
	 * @return array composed of whole degrees, arcminutes and tenths of an arcminute
	 */
	public static int[] degToDegMin1Decimal(double deg) {
		// Rounds to the nearest tenth of an arcminute before splitting, so values just under a
		// degree carry over. Example: 1.2345° gives 740.7, rounded to 741 tenths, which is 1°
		// 14.1'.
		double tenths = Math.round( deg * 600 );
		int whole = (int) ( tenths / 600 );
		int arcTenths = (int) ( tenths % 600 );
		int a[] = { whole, arcTenths / 10, arcTenths % 10 }; 
		// Integer division and remainder keep the sign of a negative input, so minutes and tenths
		// are flipped positive and only degrees carry the sign. Example: -1.5° gives -900 tenths,
		// which becomes {-1, 30, 0}.
		if (deg < 0) {
			a[1] *= -1;
			a[2] *= -1;
		}
		return a;
	}

	/**
	 * @param deg angle in degree
	 * @return array composed of whole degrees and arcminutes
	 */
	public static int[] degToDegMin(double deg) {
		// Same rounding as above in whole arcminutes. Example: 2.51° gives 150.6, rounded to 151,
		// which is 2° 31'.
		double mins = Math.round(deg * 60);
		int whole = (int) (mins / 60);
		int arcMin = (int) (mins % 60);
		int a[] = { whole, arcMin }; 
		if (deg < 0) {
			a[1] *= -1;
		}
		return a;
	}

	/**
	 * @param deg angle
	 * @return string of arcminutes and tenths of an arcminute
	 */
	public static String degToDegMin1Decimal_asString(double deg) {
		int[] dp = degToDegMin1Decimal(deg);
		// When degrees round to 0 the sign is lost from dp[0], so it is taken from deg again.
		if (dp[0] != 0) {
			// add degrees
			return String.format("%d° %02d.%d'", dp[0], dp[1], dp[2]);
		}
		// only arcminute fractions
		if (deg < 0)
			return String.format("-%d.%d'", dp[1], dp[2]);
		return String.format("%d.%d'", dp[1], dp[2]);
	}
	
	/**
	 * @param deg angle 
	 * @return string of arcminutes and arcseconds
	 */
	public static String degToDegMinSec_asString(double deg) {
		// Seconds come from tenths of an arcminute times 6, so they are always a multiple of 6.
		int[] dp = degToDegMin1Decimal(deg);
		if (dp[0] != 0) {
			// add degrees
			return String.format("%d° %02d' %02d''", dp[0], dp[1], dp[2] * 6);
		}
		// only arcminute fractions
		if (deg < 0)
			return String.format("-%d' %d''", dp[1], dp[2] * 6);
		return String.format("%d' %d''", dp[1], dp[2] * 6);
	}
	
	/**
	 * @param deg angle
	 * @return string of arcminutes
	 */
	public static String degToDegMin_asString(double deg) {
		int[] dp = degToDegMin(deg);
		if (dp[0] != 0) {
			// add degrees
			return String.format("%d° %02d'", dp[0], dp[1]);
		}
		// only arcminutes
		if (deg < 0)
			return String.format("-%d'", dp[1]);
		return String.format("%d'", dp[1]);
	}
	
	/**
	 * 
	 * @param latDeg latitude
	 * @return string composed of 'N' or 'S' prefix and additionally amount of degrees and arcminutes
	 */
	public static String latToString_degMin(double latDeg) {
		int[] dp = degToDegMin(latDeg);		
		// An input of exactly 0 prints as S. dp[0] is negated so that the letter carries the sign.
		return latDeg > 0 ? String.format("N %d°%02d'", dp[0], dp[1])
				: String.format("S %d°%02d'", -dp[0], dp[1]);		
	}
	
	/**
	 * 
	 * @param longDeg longitude
	 * @return string composed of 'W' or 'E' prefix, and additionally the amount of degrees and arcminutes
	 */
	public static String longToString_degMin(double longDeg) {
		int[] dp = degToDegMin(longDeg);		
		// An input of exactly 0 prints as E.
		return longDeg < 0 ? String.format("W %d°%02d'", - dp[0], dp[1])
		: String.format("E %d°%02d'", dp[0], dp[1]);
	}
	
	/**
	 * 
	 * @param latDeg latitude
	 * @param longDeg longitude
	 * @return string of latitude and longitude in degrees and arcminutes with one decimal
	 */
	public static String latLongString_degMin1Dec(double latDeg, double longDeg) {
		int[] dp;
		String str = "";
		dp = degToDegMin1Decimal(latDeg);
		// Here an input of exactly 0 prints as N, unlike latToString_degMin.
		str += (latDeg >= 0) ? String.format("N %d°%02d.%d'", dp[0], dp[1], dp[2])
				: String.format("S %d°%02d.%d'", - dp[0], dp[1], dp[2]);		
		str += "  ";
		dp = degToDegMin1Decimal(longDeg);
		str += (longDeg < 0) ? String.format("W %d°%02d.%d'", - dp[0], dp[1], dp[2])
								: String.format("E %d°%02d.%d'", dp[0], dp[1], dp[2]);
		return str;
	}

}
