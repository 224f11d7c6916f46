/*
 * Keeps one equatorial coordinate per planet for the frame loop. frameUpdate recomputes each
 * planet's position from its orbit at the time FrameRealTime.j2000() gives, but only while the
 * shared eqCoordsNeedUpdate flag is set, and then clears the flag. On every call it refreshes each
 * coordinate's mappings.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.orbits.PlanetOrbit;
import com.quanevex.elements.orbits.PlanetOrbits;

public class FramePlanets {
    /**
     * Public and static, so any caller can force a recompute. It starts true, so the first
     * frameUpdate computes positions.
     */
    public static boolean eqCoordsNeedUpdate = true;

    public static class FramePlanet {
        public final String name;
        public FrameEquatorialCoord eqCoord = new FrameEquatorialCoord();
        final PlanetOrbit orbit;

        FramePlanet(String name, PlanetOrbit orbit) {
            this.name = name;
            this.orbit = orbit;
        }
    }

    public static final FramePlanet[] planets = {
            new FramePlanet("Jupiter", PlanetOrbits.jupiter),
            new FramePlanet("Saturn", PlanetOrbits.saturn)};

    public static void frameUpdate() {
        // As for the Sun and Moon: positions only after a time change, mappings every frame.
        if (eqCoordsNeedUpdate) {
            double j2000 = FrameRealTime.j2000();
            for (FramePlanet planet : planets) {
                // A new FrameEquatorialCoord replaces the old one, so code still holding the
                // previous reference keeps the old position.
                planet.eqCoord = new FrameEquatorialCoord(planet.orbit.eqCoord(j2000));
            }
            eqCoordsNeedUpdate = false;
        }
        for (FramePlanet planet : planets) {
            planet.eqCoord.updateMappings();
        }
    }
}
