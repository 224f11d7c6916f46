/*
 * Computes the Moon's geocentric position. Kepler elements give a point in the orbit plane, which
 * is rotated into ecliptic coordinates and perturbed by MoonPerturbations. For eqCoord it is then
 * rotated into equatorial coordinates using the Sun's obliquity. Phase age, parallax and apparent
 * size are all derived from that one position.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.spherical.AstroRotations;
import com.quanevex.elements.coords.spherical.SphericalCoord;

public class MoonOrbit {
    static final double degToRad = Math.PI / 180.0;
    static OrbitalElements elements = new OrbitalElements(318.0634,  //w_deg
            0.1643573223, //w_rate_deg
            0.054900,  //e
            0.0,
            115.3654,   //M_deg
            13.0649929509,  //M_rate_deg
            125.1228,   //N_deg
            -0.0529538083,  //N_rate_deg
            5.1454,        // i_deg
            0.0,
            60.2666);   //times radius of Earth

    static final double synodic_period = 29.5305882;

    public static double synodic_age_days(double j2000) { //0.0 to 29.53 days
        // Elongation divided by 2π is the fraction of a cycle. Adding 1 lifts differences between
        // -2π and 0 above zero, since % keeps the dividend's sign. Example: an elongation of π/2
        // gives 1.25 × 29.53 = 36.91, and mod 29.53 that is 7.38 days.
        return (1.0 + ((eclipticPosition(j2000).longRad() - SunOrbit.eclipticCoord(j2000).longRad()) / Math.PI / 2.0)) * synodic_period % synodic_period;
    }

    public static EclipticCoord eclipticPosition(double j2000) {
        OrbitalElements.TrueCoord orbitCoord = elements.trueCoord(j2000);
        // Adding the argument of perigee to the true anomaly gives the angle measured from the
        // node, which orbitLonToEcl expects.
        double lonOrbit = orbitCoord.v + elements.argumentOfPerihelion_rad(j2000);
        double ascendingNode_rad = elements.ascendingNode_rad(j2000);
        SphericalCoord sphericalCoord = AstroRotations.orbitLonToEcl(lonOrbit,
                ascendingNode_rad,
                elements.inclination_rad(j2000));

        EclipticCoord correction = MoonPerturbations.eclipticCorrection(j2000,
                elements.meanAnomaly_rad(j2000),
                ascendingNode_rad,
                elements.argumentOfPerihelion_rad(j2000));

        return new EclipticCoord(orbitCoord.r + correction.r(),
                sphericalCoord.longRad() + correction.longRad(),
                sphericalCoord.latRad() + correction.latRad());
    }

    public static double horizontal_parallax_deg(double j2000) {
        // Small-angle form: with r in Earth radii, 1/r radians is converted to degrees, so r =
        // 60.27 gives about 0.951°.
        return 180.0 / Math.PI / eclipticPosition(j2000).r();
    }

    public static double semidiameter_deg(double j2000) {
        // Scales the parallax to a semidiameter; for example, 0.951° gives about 0.259°.
        return 0.2725 * horizontal_parallax_deg(j2000);
    }

    public static EquatorialCoord eqCoord(double j2000) {
        EclipticCoord eclipticPosition = eclipticPosition(j2000);
        SphericalCoord sphericalCoord = AstroRotations.eclToEq(eclipticPosition, SunOrbit.ecl_rad(j2000));
        return new EquatorialCoord(sphericalCoord);
    }

}
