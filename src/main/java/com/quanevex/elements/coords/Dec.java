/*
 * Declination held in decimal degrees, built from degrees, from degrees and minutes, or from
 * degrees, minutes and seconds.
 */
package com.quanevex.elements.coords;

public class Dec {
    public double val_deg;

    public Dec(double deg) {
        this.val_deg = deg;
    }

    public Dec(double deg, double min) {
        // Negative degrees push the fraction further negative: (-5, 30) gives -5.5.
        if (deg < 0.0d) {
            this.val_deg = deg - (min / 60.0d);
        } else {
            this.val_deg = deg + (min / 60.0d);
        }
    }

    public Dec(int deg, double min, double sec) {
        double frac_arcmins = (min + (sec / 60.0d)) / 60.0d;
        if (deg < 0) {
            this.val_deg = deg - frac_arcmins;
        } else {
            this.val_deg = deg + frac_arcmins;
        }
    }
}
