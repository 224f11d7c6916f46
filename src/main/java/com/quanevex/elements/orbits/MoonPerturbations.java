/*
 * Sums periodic corrections to the Moon's ecliptic longitude, latitude and distance.
 * eclipticCorrection builds the mean elongation D and the argument of latitude F from the Moon's
 * elements and the Sun's. Each table is then evaluated as amplitude times the sine of an integer
 * combination of D, the Sun's mean anomaly Ms, the Moon's mean anomaly Mm and F. Term order within
 * a table does not change the sum.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;

class MoonPerturbations {

    /**
     * One series term: integer multipliers for the four angles, with the amplitude held in
     * coeffSumArg.
     */
    static class Term {
        double coeffD;
        double coeffMs;
        double coeffMm;
        double coeffF;
        double coeffSumArg;

        /**
         * Parameter order is D, Ms, Mm, F, amplitude.
         */
        Term(double coeffD, double coeffMs, double coeffMm, double coeffF, double coeffSumArg) {
            this.coeffD = coeffD;
            this.coeffMs = coeffMs;
            this.coeffMm = coeffMm;
            this.coeffF = coeffF;
            this.coeffSumArg = coeffSumArg;
        }
    }

    /**
     * Fourteen longitude terms. Amplitudes are millionths of a degree, so the first term, 1274027,
     * peaks at 1.274027°.
     */
    static Term[] lambdaTerms = new Term[] {
            new Term(2,  0, -1,   0, 1274027),
            new Term(2,  0,  0,   0,  658314),
            new Term(0,  1,  0,   0, -185116),
            new Term(2,  0, -2,   0,   58793),
            new Term(2, -1, -1,   0,   57066),
            new Term(2,  0,  1,   0,   53322),
            new Term(2, -1,  0,   0,   45758),
            new Term(0,  1, -1,   0,  -40923),
            new Term(1,  0,  0,   0,  -34720),
            new Term(0,  1,  1,   0,  -30383),
            new Term(2,  0,  0, -2,   15327),
            new Term(4,  0, -1,   0,  10675),
            new Term(0,  0,  3,   0,  10034),
            new Term(4,  0, -2,   0,   8548)
    };

    /**
     * Fifty-five latitude terms in the same units; the blank lines only group them visually.
     */
    static Term[] betaTerms = new Term[] {
        new Term(2,  0,  0, -1,  173237),
        new Term(2,  0, -1,  1,  55413),
        new Term(2,  0, -1, -1,  46271),
        new Term(2,  0,  0,  1,  32573),
        new Term(0,  0,  2,  1,  17198),
        new Term(2,  0,  1, -1,  9266),
        new Term(0,  0,  2, -1,  8822),
        new Term(2, -1,  0, -1,  8216),
        new Term(2,  0,  1,  1,  4200),
        new Term(2,  1,  0, -1, -3359),
        new Term(2, -1, -1,  1,  2463),
        new Term(2, -1,  0,  1,  2211),
        new Term(2, -1, -1, -1,  2065),
        new Term(0,  1, -1, -1, -1870),
        new Term(4,  0, -1, -1,  1828),
        new Term(0,  1,  0,  1, -1794),
        new Term(0,  1, -1,  1, -1565),
        new Term(1,  0,  0,  1, -1491),
        new Term(0,  1,  1,  1, -1475),
        new Term(0,  1,  1, -1, -1410),
        new Term(0,  1,  0, -1, -1344),
        new Term(1,  0,  0, -1, -1335),
        new Term(0,  0,  3,  1,  1107),
        new Term(4,  0,  0, -1,  1021),
        new Term(4,  0, -1,  1,  833),
        new Term(0,  0,  1, -3,  777),
        new Term(4,  0, -2,  1,  671),
        new Term(2,  0,  0, -3,  607),
        new Term(2,  0,  2, -1,  596),
        new Term(2, -1,  1, -1,  491),
        new Term(2,  0, -2,  1, -451),
        new Term(0,  0,  3, -1,  439),
        new Term(2,  0,  2,  1,  422),
        new Term(2,  0, -3, -1,  421),
        new Term(2,  1, -1,  1, -366),
        new Term(2,  1,  0,  1, -351),

        new Term(4,  0,  0,  1,  331),
        new Term(2, -1,  1,  1,  315),
        new Term(2, -2,  0, -1,  302),
        new Term(0,  0,  1,  3, -283),
        new Term(2,  1,  1, -1, -229),
        new Term(1,  1,  0, -1,  223),
        new Term(1,  1,  0,  1,  223),
        new Term(0,  1, -2, -1, -220),
        new Term(2,  1, -1, -1, -220),
        new Term(1,  0,  1,  1, -185),

        new Term(2, -1, -2, -1,  181),
        new Term(0,  1,  2,  1, -177),
        new Term(4,  0, -2, -1,  176),
        new Term(4, -1, -1, -1,  166),
        new Term(1,  0,  1, -1, -164),
        new Term(4,  0,  1, -1,  132),
        new Term(1,  0, -1, -1, -119),
        new Term(4, -1,  0, -1,  115),
        new Term(2, -2,  0,  1,  107)
    };

    public static double delLambda_rad(double D, double Ms, double Mm, double F) {
        double delLambdaSum = 0.0;
        for (Term term : lambdaTerms) {
            // The sine argument is a plain linear combination, so all four angles must already be
            // in radians.
            delLambdaSum += term.coeffSumArg * Math.sin(
                    term.coeffD * D +
                            term.coeffMs * Ms +
                            term.coeffMm * Mm +
                            term.coeffF * F);
        }

        // Converts the millionth-degree sum to radians: a sum of 1,000,000 gives π/180, about
        // 0.01745.
        return delLambdaSum * Math.PI / 180.0 / 1e6;
    }

    public static double delBeta_rad(double D, double Ms, double Mm, double F) {
        double delBetaSum = 0.0;
        for (Term term : betaTerms) {
            delBetaSum += term.coeffSumArg * Math.sin(
                    term.coeffD * D +
                            term.coeffMs * Ms +
                            term.coeffMm * Mm +
                            term.coeffF * F);
        }

        // Same conversion as delLambda_rad; the two methods differ only in the table they read.
        return delBetaSum * Math.PI / 180.0 / 1e6;
    }

    static EclipticCoord eclipticCorrection(double j2000, double Mm, double Nm, double wm) {
        double Ms = SunOrbit.meanAnomaly_rad(j2000);
        double ws = SunOrbit.argumentOfPerihelion_rad(j2000);
        // Ls is the Sun's mean longitude. The Sun's node is zero in SunOrbit, so mean anomaly plus
        // perihelion argument is enough.
        double Ls = Ms + ws;

        // Node, perigee argument and mean anomaly add up to the Moon's mean longitude, from which
        // D and F both follow.
        double Lm = Mm + wm + Nm;
        double D = Lm - Ls;
        double F = Lm - Nm;

        double delLambda_rad = delLambda_rad(D, Ms, Mm, F);
        double delBeta_rad = delBeta_rad(D, Ms, Mm, F);

        // The distance terms are added straight to the orbit radius in MoonOrbit, so they share
        // its unit of Earth radii; at D = 0 and Mm = 0 this gives −1.04.
        double delR = -0.58 * Math.cos(Mm - 2 * D) - 0.46 * Math.cos(2 * D);
        return new EclipticCoord(delR, delLambda_rad, delBeta_rad);
    }
}
