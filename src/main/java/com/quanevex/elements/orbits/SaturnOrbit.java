/*
 * Supplies Saturn's orbital elements plus corrections to its heliocentric longitude and latitude,
 * built from terms in Jupiter's and Saturn's mean anomalies.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;

class SaturnOrbit extends PlanetOrbit {
    SaturnOrbit() {
        elements = new OrbitalElements(339.3939,
                2.97661e-5,
                0.055546,
                -9.499e-09,
                316.9670,
                0.0334442282,
                113.6634,
                2.3898e-05,
                2.4886,
                -1.081e-07,
                9.55475);
    }

    // longitude and latitude perturbations caused by Jupiter
    @Override
    EclipticCoord eclipticCorrection(double j2000) {
        // The mean anomalies come from the shared PlanetOrbits instances, so the correction
        // depends on both planets' elements at the same time value.
        double Mj = PlanetOrbits.jupiter.meanAnomaly_rad(j2000);
        double Ms = PlanetOrbits.saturn.meanAnomaly_rad(j2000);

        // Terms are in degrees, with phase offsets converted to radians. Both sums are converted
        // to radians on return, and the radius correction stays zero.
        double delLambda_deg = 0.0;
        delLambda_deg += 0.812 * Math.sin(2 * Mj - 5 * Ms - 67.6 * degToRad);
        delLambda_deg += -0.229 * Math.cos(2 * Mj - 4 * Ms - 2.0 * degToRad);
        delLambda_deg += 0.119 * Math.sin(Mj - 2 * Ms - 3 * degToRad);
        delLambda_deg += 0.046 * Math.sin(2 * Mj - 6.0 * Ms - 69 * degToRad);
        delLambda_deg += 0.014 * Math.sin(Mj - 3 * Ms + 32 * degToRad);

        double delBeta_deg = 0.0;
        delBeta_deg += -0.020 * Math.cos(2 * Mj - 4 * Ms - 2.0 * degToRad );
        delBeta_deg += 0.018 * Math.sin( 2 * Mj - 6 * Ms - 49 * degToRad );

        return new EclipticCoord(0, delLambda_deg * degToRad, delBeta_deg * degToRad);
    }
}
