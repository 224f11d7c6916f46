package com.quanevex.elements.funclibs;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;

/**
 * 
 * Functions dealing with Greenwich sidereal time, day numbers, azimuth-elevation coordinates, and
 * horizon crossing times used in calculating rise and set time.
 *
 */
public class AstroLib {
	
	/**
	 * @param year
	 * @param month
	 * @param day
	 * @param gmt hours since midnight UT
	 * @return the day number relative to the 2000 epoch, plus fraction of a day
	 */
	public static double j2000(int year, int month, int day, double gmt) {
		// Integer divisions truncate, and there is no century leap-year rule, so this only holds
		// for 1901 to 2099. Example: 2000-01-01 at 0h gives 1, and at 12h gives 1.5.
		return (double)(367 * year - (7 * (year + (month + 9)/12))/4
				+ (275 * month)/9 + day - 730530)
				+ gmt/24d;
	}

	
	/**
	 * Solve the equation to get UT if current GST and UT date are known.
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param gst_hrs The current time if the clock displayed Greenwich Sidereal Time
	 * @return the UT corresponding to the input GST
	 */
	public static double gst2ut_hrs( int year, int month, int day, double gst_hrs ) {
		return gst2ut_hrs( j2000(year, month, day, 0d), gst_hrs );
	}

	
	/**
	 * Solve the equation to get UT if current GST and UT date are known.
	 * 
	 * @param j2000_ut0 day number at 0h UT
	 * @param gst_hrs The current time if the clock displayed Greenwich Sidereal Time
	 * @return the UT corresponding to the input GST
	 */
	public static double gst2ut_hrs(double j2000_ut0, double gst_hrs ) {
		// d counts Julian centuries from day number 1.5, which is 2000-01-01 12h UT. GST0 is the
		// sidereal time at 0h UT and is not reduced here.
		double d= (j2000_ut0-1.5)/36525d,
		GST0 = 6.697374558d + 2400.051336d*  d + 0.000025862d*  d*  d,
		UT= range24(gst_hrs - range24(GST0));
		// Sidereal hours since 0h are scaled to solar hours. A sidereal day is shorter than a
		// solar day, so a GST that occurs twice on one UT date only yields the earlier UT, in [0,
		// ~23.93).
		UT*= 0.9972695663d;
		return UT;
	}


	/**
	 * @param year UT Date for calculation
	 * @param month
	 * @param day
	 * @param gmt The UT time of the Date for calc
	 * @return GST for the given year, month, day, and GMT
	 */
	static double gst_hrs(int year, int month, int day, double gmt) {
		return gst_hrs(j2000(year, month, day, 0), gmt );
	}


	/**
	 * @param j2000_gmt0 day number at 0h UT
	 * @param gmt The UT time of the Date for calc
	 * @return GST for the given day number and GMT
	 */
	public static double gst_hrs(double j2000_gmt0, double gmt) {
		// 1.002737909 turns elapsed UT hours into sidereal hours. H may exceed 24 before it is
		// reduced.
		double d= (j2000_gmt0-1.5)/36525,
		gst= 6.697374558d + 2400.051336d*  d + 0.000025862d*  d*  d,
		H= gst + 1.002737909d* gmt;
		
		// call function to force valid range
		return range24(H) ;
	}

	
	/**
	 * @param angleDeg an apparent elevation angle in degrees
	 * @return correction in degrees (negative) for atmospheric refraction, 0 above 90 degrees
	 */
	public static double refractionCorrection(double angleDeg) {
		// The result is in arcminutes and is turned into degrees by the 1/60. Example: at 0°,
		// atmos is 1.661°, tan is 0.0290 and 34.5' gives -0.575°.
		if (angleDeg > 90) {
			return 0;
		}
		// below the horizon the value at the horizon is used
		if (angleDeg < 0) {
			angleDeg = 0;
		}
		double atmos= 7.31/(4.4 + angleDeg);
		return -1/60d/Math.tan((Math.PI/180d)*  (angleDeg + atmos));
	}
	
	
	/**
	 * @param gst_hrs Greenwich sidereal time
	 * @param long_deg Observer's longitude in degrees (positive east of Greenwich)
	 * @param ra_hrs the right ascension as an angle in time units
	 * @return Local HA in radians
	 */
	public static double localHourAngle_radians(double gst_hrs, double long_deg, double ra_hrs) {
		// Longitude / 15 converts degrees to hours. range24 keeps the result in [0, 2π).
		return range24(gst_hrs + long_deg/15d - ra_hrs) *  Math.PI/12d;
	}
	
	
	/**
	 * @param gst_hrs Greenwich sidereal time
	 * @param eq_ra_of_sun right ascension of the Sun in hours
	 * @param ut_hrs Universal time
	 * @return equation of time in minutes
	 */
	public static double eqnOfTime_tmin(double gst_hrs, double eq_ra_of_sun, double ut_hrs) {
		// asin(sin(x)) folds the angle into ±π/2, which drops whole half-days. Each degree is 4
		// minutes of time, so the result lies within ±360 min.
		return Math.asin(Math.sin((gst_hrs - eq_ra_of_sun - ut_hrs + 12) * Math.PI/12d)) * (4 * 180 / Math.PI);
	}
	
	
	/**
	 * @param eqCoord Equatorial coordinates
	 * @param gst Greenwich Sidereal Time
	 * @param lat_rad Observer's latitude (+ in Northern hemisphere, - in Southern), in radians
	 * @param long_deg Longitude in degrees (+ east of Greenwich BTW)
	 * @return Horizon coordinates in radians
	 */
	public static HorizonCoord eqCoordToHorizonCoord(EquatorialCoord eqCoord, double gst, double lat_rad, double long_deg) {
		double sin_lat = Math.sin( lat_rad );
		double cos_lat = Math.cos( lat_rad );		
		double ha_rad = localHourAngle_radians( gst, long_deg, eqCoord.ra_hrs );

		// Azimuth is measured from north. acos only yields 0..π, so objects with hour angle under
		// π (west of the meridian) are mirrored to 2π - az. At the zenith cos(alt) is 0 and the
		// azimuth is NaN.
		double alt_rad = Math.asin( Math.cos( ha_rad ) * eqCoord.cosDec * cos_lat + eqCoord.sinDec * sin_lat );
		double az_rad = Math.acos( ( eqCoord.sinDec * cos_lat - Math.cos( ha_rad ) * eqCoord.cosDec * sin_lat )
				/ Math.cos( alt_rad ) );

		if (ha_rad < Math.PI) {
			az_rad = 2 * Math.PI - az_rad;
		}
		
		return new HorizonCoord(az_rad, alt_rad);		
	}


	/**
	 * @param eqCoord Equatorial coordinates
	 * @param lat_rad observer's latitude in radians
	 * @return the true altitude at upper transit of the meridian in radians
	 */
	public static double uTransitTrueAltitude_rad(EquatorialCoord eqCoord, double lat_rad) {
		// sinφ·sinδ + cosφ·cosδ = cos(φ-δ), so the altitude is 90° - |φ-δ|. Example: φ=50°, δ=20°
		// gives 60°.
		return Math.asin(eqCoord.sinDec * Math.sin(lat_rad)
			+ eqCoord.cosDec * Math.cos(lat_rad));
	}
	
	/**
	 * @param eqCoord Equatorial coordinates
	 * @param lat_rad observer's latitude in radians
	 * @return the true altitude at lower transit of the meridian in radians
	 */
	public static double lTransitTrueAltitude_rad(EquatorialCoord eqCoord, double lat_rad) {
		// This equals -cos(φ+δ), so the altitude is φ+δ-90°. Example: φ=50°, δ=60° gives 20°.
		return Math.asin(eqCoord.sinDec * Math.sin(lat_rad)
				- eqCoord.cosDec * Math.cos(lat_rad));
	}

	 
	/**
	 * @param gst_hrs Greenwich sidereal time
	 * @param long_deg Longitude in degrees (+ east of Greenwich BTW)
	 * @return Local Sidereal Time (LST) in radians
	 */
	public static double gstHrsToLstRad(double gst_hrs, double long_deg) {
		// The result is not reduced and can exceed 2π.
		return (gst_hrs* 15 + long_deg) * (Math.PI/180d);
	}


	 /**
	 * Brings a value in hours into the range 0 to 24.
	 * @param val
	 * @return val in the range [0, 24)
	 */
	 public static double range24(double val) {
		 // Whole days are added until the value is non-negative, then % removes whole days above
		 // 24. Example: -25.5 becomes 22.5. NaN passes through unchanged.
		 while (val < 0) {
			 val+= 24;
		 }
		 return val % 24;
	 }
		
	/**
	 * Calculates the rise and set times and azimuths of a celestial body
	 * given its position in Equatorial Coordinates, the true altitude of the crossing,
	 * and the observer's date and location.
	 */
	public static class ApparentHorizonCrossing {
		/**
		 * -1 in all four fields means the constructor returned before any crossing was found.
		 */
		public double rising_ut = -1;
		public double setting_ut = -1;
		public double risingAzimuth_deg = -1;
		public double settingAzimuth_deg = -1;
		
		/**
		 * 
		 * @param eqCoord equatorial coordinates of the rising or setting body
		 * @param alt_true_rad true altitude at rise/set in radians
		 * @param lat_rad geographic latitude in radians
		 * @param long_deg longitude in degrees (plus east of Greenwich BTW)
		 * @param j2000_ut0 day number at 0h UT of the date
		 */
		public ApparentHorizonCrossing(EquatorialCoord eqCoord, double alt_true_rad, double lat_rad, double long_deg, double j2000_ut0) {

			double
			lat_sin= Math.sin(lat_rad),
			lat_cos= Math.cos(lat_rad); 			
			double 
			horiz_sin= Math.sin(alt_true_rad),
			horiz_cos= Math.cos(alt_true_rad);
			
			// c is cos of the crossing hour angle. |c|>1 means the body is circumpolar or never
			// reaches the altitude. At the poles cos(lat) is 0, c is infinite and the constructor
			// returns early.
			double c= (horiz_sin - eqCoord.sinDec * lat_sin)/ lat_cos / eqCoord.cosDec;
			
			// the body never crosses the given altitude
			if ( c > 1 || c < -1 ) return;
			
			// hour angle of the crossing in hours
			double hour_angle_hrs= Math.acos(c) * (12d / Math.PI);

			// sidereal times of rising and setting at the observer's meridian
			double rising= eqCoord.ra_hrs - hour_angle_hrs,
			setting= eqCoord.ra_hrs - range24(-hour_angle_hrs),
			// convert to GST
			GHAEast= range24(rising - long_deg/15d),
			GHAWest= range24(setting - long_deg/15d);
			// Each time is the first UT on this date with that GST.
			this.rising_ut= gst2ut_hrs(j2000_ut0, GHAEast);
			this.setting_ut= gst2ut_hrs(j2000_ut0, GHAWest);
			
			// azimuth of the crossing point
			c= (eqCoord.sinDec - lat_sin * horiz_sin)/ lat_cos / horiz_cos;
			this.risingAzimuth_deg = ((180 / Math.PI)*  Math.acos(c));
			this.settingAzimuth_deg = (360d - this.risingAzimuth_deg);
		}
	}

}
