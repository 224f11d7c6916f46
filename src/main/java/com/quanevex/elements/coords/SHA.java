/*
 * RA built from sidereal hour angle in degrees as (360 − SHA) / 15, so SHA 90° gives 18 h.
 */
package com.quanevex.elements.coords;

public class SHA extends RA {
    public SHA(double sha_degs) {
        this.val_hr = (360.0d - sha_degs) / 15.0d;
    }

    public SHA(double degs, double minutes) {
        this.val_hr = (360.0d - degs) - (minutes / 60.0d);
        this.val_hr /= 15.0d;
    }
}
