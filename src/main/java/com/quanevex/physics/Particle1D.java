/*
 * Holds a one-dimensional velocity: shove adds to it, and dissipate scales it by one minus
 * viscosity or zeroes it once |v| ≤ about 0.032.
 */
package com.quanevex.physics;

public class Particle1D {
    private float v = 0, viscosity = 0.2f;

    public Particle1D() {

    }
    public Particle1D(float _viscosity) {
        viscosity = _viscosity;
    }
    public float vel() { return v; }
    public void dissipate() {
        if (v * v > 0.001) v = v * (1-viscosity);
        else v = 0;
    }
    public void shove(float _v) {
        v += _v;
    }

}
