/*
 * Horizon coordinate stored in the spherical base as azimuth (longitude) and altitude (latitude),
 * with setters that keep the cartesian x, y, z in step.
 */
package com.quanevex.elements.coords;

import com.quanevex.elements.coords.spherical.SphericalCoord;

public class HorizonCoord extends SphericalCoord {
    final double radToDeg = 57.29577951308232d;
    final double two_pi = 6.283185307179586d;

    public HorizonCoord(double azimuth_rad, double altitude_rad) {
        super(azimuth_rad, altitude_rad);
    }

    public HorizonCoord() {
    }

    public double azimuthDeg() {
        return this.long_rad * radToDeg;
    }

    public double azRad() {
        return this.long_rad;
    }

    public double altRad() {
        return this.lat_rad;
    }

    public double altDeg() {
        return this.lat_rad * radToDeg;
    }

    public void setAzimuthRad(double az_rad) {
        // Wraps into [0, 2π) for any input above -2π: -0.5 rad becomes about 5.78 rad.
        this.long_rad = (az_rad + two_pi) % two_pi;
        // Changing the azimuth alone leaves z untouched, since z depends only on altitude.
        this.x = Math.cos(this.long_rad) * Math.cos(this.lat_rad);
        this.y = Math.sin(this.long_rad) * Math.cos(this.lat_rad);
    }

    public void setAltitudeRad(double alt_rad) {
        this.lat_rad = alt_rad;
        this.x = Math.cos(this.long_rad) * Math.cos(this.lat_rad);
        this.y = Math.sin(this.long_rad) * Math.cos(this.lat_rad);
        this.z = Math.sin(this.lat_rad);
    }
}
