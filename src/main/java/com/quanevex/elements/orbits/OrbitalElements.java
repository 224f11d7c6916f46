/*
 * Holds Keplerian elements that vary linearly with the j2000 time value and solves Kepler's
 * equation for the radius and true anomaly in the orbit plane. Angles are converted to radians
 * once, in the constructor. Eccentricity and semi-major axis are stored unchanged, so the radius
 * comes out in whatever unit the semi-major axis uses.
 */
package com.quanevex.elements.orbits;

public class OrbitalElements {
    double argPerihelion0;
    double argPerihelionRate;

    double eccentricity0;
    double eccentricityRate;

    double meanAnomaly0;
    double meanAnomalyRate;

    double ascendingNode0;
    double ascendingNodeRate;

    double inclination0;
    double inclinationRate;

    double semiMajorAxis;

    final double degToRad = Math.PI / 180.0;

    /**
     * Starts false; trueCoord refines the eccentric anomaly with Newton steps only when this is
     * set.
     */
    boolean highEccentricity = false;

    public OrbitalElements(double argPerihelion0_deg,
                           double argPerihelionRate_deg,
                           double eccentricity0,
                           double eccentricityRate,
                           double meanAnomaly0_deg,
                           double meanAnomalyRate_deg,
                           double ascendingNode0_deg,
                           double ascendingNodeRate_deg,
                           double inclination0_deg,
                           double inclinationRate_deg,
                           double semiMajorAxis) {
        this.argPerihelion0 = argPerihelion0_deg * degToRad;
        this.argPerihelionRate = argPerihelionRate_deg * degToRad;
        this.eccentricity0 = eccentricity0;
        this.eccentricityRate = eccentricityRate;
        this.meanAnomaly0 = meanAnomaly0_deg * degToRad;
        this.meanAnomalyRate = meanAnomalyRate_deg * degToRad;
        this.ascendingNode0 = ascendingNode0_deg * degToRad;
        this.ascendingNodeRate = ascendingNodeRate_deg * degToRad;
        this.inclination0 = inclination0_deg * degToRad;
        this.inclinationRate = inclinationRate_deg * degToRad;
        this.semiMajorAxis = semiMajorAxis;
    }

    TrueCoord trueCoord(double j2000) {
        double meanAnomaly_rad = meanAnomaly_rad(j2000);
        double eccentricity = eccentricity(j2000);
        // Second-order series estimate of the eccentric anomaly E, used on its own unless
        // highEccentricity is set.
        double eccentricAnomaly = meanAnomaly_rad + eccentricity * Math.sin(meanAnomaly_rad) * (1 + eccentricity * Math.cos(meanAnomaly_rad));
        //iterate for high eccentricity (Newton's method on Kepler's equation)
        if (highEccentricity) {
            int tries = 0;
            double step;
            // Newton's method on E − e·sinE − M = 0. It stops once a step is no larger than 1e-7
            // radians or after five steps, whichever comes first.
            do {
                double fx = eccentricAnomaly - eccentricity * Math.sin(eccentricAnomaly) - meanAnomaly_rad;
                double dfx_dx = 1 - eccentricity * Math.cos(eccentricAnomaly);
                step = fx / dfx_dx;
                eccentricAnomaly -= step;
                tries++;
            }
            while (Math.abs(step) > 1e-7 && tries < 5);
        }

        // a1 and a2 are the position in the orbit plane in units of the semi-major axis, with x
        // pointing toward perihelion; e ≥ 1 makes the square root NaN. Example: e = 0 gives a1 =
        // cos M and a2 = sin M, so v = M and r = a.
        double a1 = Math.cos(eccentricAnomaly) - eccentricity;
        double a2 = Math.sqrt(1 - eccentricity * eccentricity) * Math.sin(eccentricAnomaly);
        double trueAnomaly = Math.atan2(a2, a1);
        double radius = semiMajorAxis * Math.sqrt(a1*a1 + a2*a2);

        return new TrueCoord(radius, trueAnomaly);
    }

    public double meanAnomaly_rad(double j2000) {
        return meanAnomaly0 + meanAnomalyRate * j2000;
    }

    public double argumentOfPerihelion_rad(double j2000) {
        return argPerihelion0 + argPerihelionRate * j2000;
    }

    public double eccentricity(double j2000) {
        return eccentricity0 + eccentricityRate * j2000;
    }

    public double ascendingNode_rad(double j2000) {
        return ascendingNode0 + ascendingNodeRate * j2000;
    }

    public double inclination_rad(double j2000) {
        return inclination0 + inclinationRate * j2000;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the OrbitalElements that
     * created it.
     */
    class TrueCoord {
        //these coordinate are in the orbit plane
        public double r;       //same units as the semi-major axis
        public double v;       //true anomaly

        TrueCoord(double r, double v) {
            this.r = r;
            this.v = v;
        }
    }

}
