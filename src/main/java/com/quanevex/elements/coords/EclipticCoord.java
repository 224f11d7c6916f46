/*
 * Ecliptic position at distance r, with longitude λ and latitude β read back in degrees.
 */
package com.quanevex.elements.coords;

import com.quanevex.elements.coords.spherical.SphericalCoord;

public class EclipticCoord extends SphericalCoord {
    static final double radToDeg = 57.29577951308232d;

    public EclipticCoord(double r, double lambda_rad, double beta_rad) {
        super(lambda_rad, beta_rad);
        this.mR = r;
        // Scales the x, y, z vector set up by the superclass by r.
        this.x *= r;
        this.y *= r;
        this.z *= r;
    }

    public double lambdaDeg() {
        return this.long_rad * radToDeg;
    }

    public double betaDeg() {
        return this.lat_rad * radToDeg;
    }
}
