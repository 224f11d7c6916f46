/*
 * Equatorial coordinate with right ascension in hours and declination in radians, caching the
 * declination's sine and cosine for the angle formulas; azimuthDeg builds on the great-circle
 * angle from distanceRad.
 */
package com.quanevex.elements.coords;

import com.quanevex.elements.coords.spherical.SphericalCoord;

public class EquatorialCoord {
    public double decRad = 0.0d;
    public double sinDec = 0.0d;
    public double cosDec = 0.0d;
    public double ra_hrs = 0.0d;

    public EquatorialCoord() {
    }

    public EquatorialCoord(double ra_rad, double dec_rad) {
        this.ra_hrs = (ra_rad * 12.0d) / Math.PI;
        // Wrapping example: -π/6 rad gives -2 h, which is raised to 22 h; exactly 24 h becomes 0
        // after the modulo.
        while (this.ra_hrs < 0.0d) {
            this.ra_hrs += 24.0d;
        }
        this.ra_hrs %= 24.0d;
        this.decRad = dec_rad;
        this.cosDec = Math.cos(dec_rad);
        this.sinDec = Math.sin(this.decRad);
    }

    public EquatorialCoord(RA ra, Dec dec) {
        setDecDeg(dec.val_deg);
        this.ra_hrs = ra.val_hr;
    }

    public EquatorialCoord(SphericalCoord eqSCoord) {
        this.ra_hrs = (eqSCoord.longRad() * 12.0d) / Math.PI;
        while (this.ra_hrs < 0.0d) {
            this.ra_hrs += 24.0d;
        }
        this.ra_hrs %= 24.0d;
        this.decRad = eqSCoord.latRad();
        this.cosDec = Math.cos(this.decRad);
        this.sinDec = Math.sin(this.decRad);
    }

    public double ra_rads() {
        return (this.ra_hrs * Math.PI) / 12.0d;
    }

    public double sha_deg() {
        return 360.0d - (this.ra_hrs * 15.0d);
    }

    /**
     * Keeps sinDec and cosDec in step with decRad; any code that changes the declination must
     * refresh all three.
     */
    public void setDecDeg(double dec_deg) {
        this.decRad = (Math.PI * dec_deg) / 180.0d;
        this.cosDec = Math.cos(this.decRad);
        this.sinDec = Math.sin(this.decRad);
    }

    public String decString() {
        // Uses 57.3 as degrees per radian and rounds to a whole degree, so 0.5 rad prints N29°.
        int dec_deg = (int) Math.round(this.decRad * 57.3d);
        if (dec_deg < 0) {
            return String.format("S%02d°", -dec_deg);
        }
        return String.format("N%02d°", dec_deg);
    }

    public static double distanceRad(EquatorialCoord ll1, EquatorialCoord ll2) {
        // Clamps the cosine to [-1, 1] so rounding cannot push acos to NaN.
        return Math.acos(Math.max(Math.min(1.0d, (Math.sin(ll1.decRad) * Math.sin(ll2.decRad)) + ((Math.cos(ll1.decRad) * Math.cos(ll2.decRad)) * Math.cos(ll1.ra_rads() - ll2.ra_rads()))), -1.0d));
    }

    public static double azimuthDeg(EquatorialCoord equatorialCoord, EquatorialCoord otherCoord) {
        double arclen_rad = distanceRad(equatorialCoord, otherCoord);
        // Below 0.001 rad the division by sin(arclen) becomes unreliable, so nearly coincident
        // points return 0.
        if (arclen_rad < 0.001d) {
            return 0.0d;
        }
        double raDelta_deg = (((equatorialCoord.ra_rads() - otherCoord.ra_rads()) * 57.29577951308232d) + 360.0d) % 360.0d;
        double azimuth = Math.acos(Math.max(Math.min(1.0d, (otherCoord.sinDec - (Math.cos(arclen_rad) * equatorialCoord.sinDec)) / Math.sin(arclen_rad) / equatorialCoord.cosDec), -1.0d)) * 57.29577951308232d;
        // When the first RA exceeds the other by less than 180°, the acos result is mirrored to
        // 360 − azimuth.
        if (raDelta_deg < 180.0d) {
            azimuth = 360.0d - azimuth;
        }
        return azimuth % 360.0d;
    }
}
