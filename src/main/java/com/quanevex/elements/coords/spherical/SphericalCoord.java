package com.quanevex.elements.coords.spherical;

/**
 * A direction given by longitude and latitude in radians, with its vector x = cos(lat)cos(long),
 * y = cos(lat)sin(long), z = sin(lat) scaled by the distance r (1 for a plain direction).
 */
public class SphericalCoord {
    public double long_rad;
    public double lat_rad;
    public double x;
    public double y;
    public double z;
    public double mR = 1.0d;

    public SphericalCoord() {
    }

    public SphericalCoord(double long_rad, double lat_rad) {
        this.long_rad = long_rad;
        this.lat_rad = lat_rad;
        this.x = Math.cos(lat_rad) * Math.cos(long_rad);
        this.y = Math.cos(lat_rad) * Math.sin(long_rad);
        this.z = Math.sin(lat_rad);
    }

    /**
     * From a vector; the longitude is brought into [0, 2π) and r is the vector's length.
     */
    SphericalCoord(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.mR = Math.sqrt(x * x + y * y + z * z);
        this.long_rad = (Math.atan2(y, x) + 2 * Math.PI) % (2 * Math.PI);
        this.lat_rad = Math.asin(Math.max(-1.0d, Math.min(1.0d, z / mR)));
    }

    public double longRad() { return long_rad; }
    public double latRad() { return lat_rad; }
    public double x() { return x; }
    public double y() { return y; }
    public double z() { return z; }
    public double r() { return mR; }
}
