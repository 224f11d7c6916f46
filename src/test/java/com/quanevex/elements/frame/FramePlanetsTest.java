/*
 * Sets the clock to 18 h UT on the day of the conjunction the test is named for and forces
 * FramePlanets to recompute. Both planets must lie within 1° of the expected RA/Dec and within
 * 0.4° of each other.
 */
package com.quanevex.elements.frame;

import static org.junit.Assert.assertEquals;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.funclibs.AstroLib;

import org.junit.Test;

public class FramePlanetsTest {

    @Test
    public void jupiterAndSaturnAtTheGreatConjunctionOf2020() {
        FrameRealTime.setUT(18);
        FrameRealTime.j2000_ut0 = AstroLib.j2000(2020, 12, 21, 0);
        // Forced because frameUpdate recomputes only while this static flag is set, and an earlier
        // frame may have cleared it.
        FramePlanets.eqCoordsNeedUpdate = true;
        FramePlanets.frameUpdate();

        // Both stood at about RA 20h 10m, Dec -20.5 degrees, a tenth of a degree apart.
        EquatorialCoord expected = new EquatorialCoord(20.17 * Math.PI / 12, -20.5 * Math.PI / 180);
        assertEquals("Jupiter", FramePlanets.planets[0].name);
        for (FramePlanets.FramePlanet planet : FramePlanets.planets)
            assertEquals(planet.name, 0, EquatorialCoord.distanceRad(expected, planet.eqCoord) * 180 / Math.PI, 1.0);
        assertEquals(0, EquatorialCoord.distanceRad(FramePlanets.planets[0].eqCoord,
                FramePlanets.planets[1].eqCoord) * 180 / Math.PI, 0.4);
    }
}
