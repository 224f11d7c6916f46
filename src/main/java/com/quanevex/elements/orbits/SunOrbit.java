/*
 * Models the Sun's apparent orbit with node and inclination at zero, so its ecliptic latitude is
 * zero and its longitude is the true anomaly plus the perihelion argument. Distance is in units of
 * the semi-major axis, 1. The obliquity is also linear in time; it rotates ecliptic positions into
 * equatorial ones here and in MoonOrbit and PlanetOrbit.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.spherical.AstroRotations;
import com.quanevex.elements.coords.spherical.SphericalCoord;

public class SunOrbit {
    static OrbitalElements elements;
    static  double degToRad = Math.PI / 180.0;
    static {
        elements = new OrbitalElements(
                282.9404,       // w_deg; perihelion (longitude)
                4.70935e-05,
                0.016709,       //e
                -1.151e-09,
                356.0470,       //M_deg
                0.9856002585,   //M_rate_deg; mean motion (n)
                0.0,            //N_deg; node (longitude)
                0.0,
                0.0,            //i_deg; inclination
                0.0,
                1);
    }

    // obliquity of the ecliptic
    static double obliquity0 = degToRad * 23.4393;
    /**
     * Both obliquity terms are in radians, and the rate is per unit of the j2000 time value.
     */
    static double obliquityRate = degToRad * -3.563e-07;

    static double meanAnomaly_rad(double j2000) {
        return elements.meanAnomaly_rad(j2000);
    }

    static double argumentOfPerihelion_rad(double j2000) {
        return elements.argumentOfPerihelion_rad(j2000);
    }

    public static EclipticCoord eclipticCoord(double j2000) {
        OrbitalElements.TrueCoord coord = elements.trueCoord(j2000);
        double ecliptic_lon_rad = coord.v + elements.argumentOfPerihelion_rad(j2000);
        return new EclipticCoord(coord.r, ecliptic_lon_rad, 0);
    }

    public static double semidiameter_deg(double j2000) {
        // The apparent radius shrinks with distance: at r = 1 it is 0.2585°, and at r = 1.0167 it
        // is about 0.2543°.
        return 0.2585 / eclipticCoord(j2000).r();
    }

    public static double ecl_rad(double j2000) {
        return obliquity0 + obliquityRate * j2000;
    }

    public static EquatorialCoord eqCoord(double j2000) {
        EclipticCoord eclipticPosition = eclipticCoord(j2000);
        SphericalCoord sphericalCoord = AstroRotations.eclToEq(eclipticPosition, ecl_rad(j2000));
        return new EquatorialCoord(sphericalCoord);
    }
}
