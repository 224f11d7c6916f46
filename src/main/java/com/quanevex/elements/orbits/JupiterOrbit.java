/*
 * Supplies Jupiter's orbital elements plus a correction to its heliocentric longitude, built from
 * sine and cosine terms in Jupiter's and Saturn's mean anomalies.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;

class JupiterOrbit extends PlanetOrbit {
    JupiterOrbit() {
        // Arguments follow OrbitalElements' order: perihelion argument, eccentricity, mean
        // anomaly, node and inclination, each as a start value then its rate, and finally the
        // semi-major axis.
        elements = new OrbitalElements(273.8777,
                1.64505e-5,
                0.048498,
                4.469e-09,
                19.8950,
                0.0830853001,
                100.4542,
                2.76854e-5,
                1.3030,
                -1.557e-07,
                5.20256);
    }

    // longitude perturbation caused by Saturn
    @Override
    EclipticCoord eclipticCorrection(double j2000) {
        double Mj = PlanetOrbits.jupiter.meanAnomaly_rad(j2000);
        double Ms = PlanetOrbits.saturn.meanAnomaly_rad(j2000);

        // Amplitudes and phase offsets are in degrees. The offsets are turned to radians to match
        // the mean anomalies, and the summed degree total is converted once on return. Radius and
        // latitude are left at zero.
        double delLambda_deg = 0.0;
        delLambda_deg += -0.332 * Math.sin(2 * Mj - 5 * Ms - 67.6 * degToRad);
        delLambda_deg += -0.056 * Math.sin(2 * Mj - 2 * Ms + 21.0 * degToRad);
        delLambda_deg += 0.042 * Math.sin(3 * Mj - 5 * Ms + 21 * degToRad);
        delLambda_deg += -0.036 * Math.sin(Mj - 2 * Ms);
        delLambda_deg += 0.022 * Math.cos(Mj - Ms);
        delLambda_deg += 0.023 * Math.sin(2 * Mj - 3.0 * Ms + 52 * degToRad);
        delLambda_deg += -0.016 * Math.sin(Mj - 5 * Ms - 69 * degToRad);

        return new EclipticCoord(0, delLambda_deg * degToRad, 0);
    }


}
