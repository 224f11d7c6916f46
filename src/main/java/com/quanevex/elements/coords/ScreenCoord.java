/*
 * Screen point kept as floats; mag returns the squared length x² + y², not its root, and xmag
 * returns just x².
 */
package com.quanevex.elements.coords;

public class ScreenCoord {
    public float x;
    public float y;

    public ScreenCoord(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    public double mag() {
        return (this.x * this.x) + (this.y * this.y);
    }

    public double xmag() {
        return this.x * this.x;
    }
}
