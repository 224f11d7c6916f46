/*
 * Right ascension in decimal hours; 5 h 30 m 36 s gives 5 + 0.5 + 0.01 = 5.51 h.
 */
package com.quanevex.elements.coords;

public class RA {
    public double val_hr;

    public RA() {
    }

    public RA(double hrs) {
        this.val_hr = hrs;
    }

    public RA(double hrs, double min, double sec) {
        this.val_hr = hrs + (min / 60.0d) + (sec / 3600.0d);
    }

    public RA(int hrs, double min) {
        this.val_hr = hrs + (min / 60.0d);
    }
}
