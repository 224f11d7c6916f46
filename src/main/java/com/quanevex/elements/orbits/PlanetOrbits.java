package com.quanevex.elements.orbits;

/**
 * The shared orbit instances; Jupiter's and Saturn's corrections read each other's mean anomaly.
 */
public class PlanetOrbits {
    public static final PlanetOrbit jupiter = new JupiterOrbit();
    public static final PlanetOrbit saturn = new SaturnOrbit();
}
