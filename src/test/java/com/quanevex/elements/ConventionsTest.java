/*
 * Pins the sign and axis conventions of the sky math. It covers SextantCamera's projection of
 * horizon points to the screen, the crosshair's equatorial position at the zenith, agreement
 * between the matrix path AstroRotations and AstroLib's direct formulas, and the Sun's position at
 * a solstice as a check on SunOrbit. The camera tests work on static SextantCamera state that each
 * test sets itself.
 */
package com.quanevex.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.coords.spherical.AstroRotations;
import com.quanevex.elements.funclibs.AstroLib;
import com.quanevex.elements.orbits.SunOrbit;

import org.junit.Test;

public class ConventionsTest {
    static final double deg = Math.PI / 180;

    @Test
    public void cameraProjectsAheadUpAndEast() {
        SextantCamera.setProjR(500f);
        SextantCamera.setAzimuth(90 * deg);
        SextantCamera.setAltitude(20 * deg);

        // The camera looks east (azimuth 90°) at 20° altitude, so a horizon point straight ahead
        // lands at x 0 on the horizon line. One degree higher must sit higher on screen (smaller
        // y), one degree further east must sit to the right, and the point behind at 270° projects
        // to null.
        ScreenCoord ahead = SextantCamera.screenCoord(new HorizonCoord(90 * deg, 0));
        assertEquals(0, ahead.x, 1e-3);
        assertEquals(SextantCamera.horizonScreenY(), ahead.y, 1e-3);
        assertTrue(SextantCamera.screenCoord(new HorizonCoord(90 * deg, 1 * deg)).y < ahead.y);
        assertTrue(SextantCamera.screenCoord(new HorizonCoord(91 * deg, 0)).x > 0);
        assertNull(SextantCamera.screenCoord(new HorizonCoord(270 * deg, 0)));
    }

    @Test
    public void crosshairAtZenithIsLatitudeAndSiderealTime() {
        SextantCamera.setAltitude(Math.PI / 2);
        SextantCamera.updateCrosshairEqCoord();
        assertEquals(AssumedPosition.lat_rad(), SextantCamera.crosshairEqCoord.decRad, 1e-4);
        // At the zenith, the crosshair's declination equals the observer's latitude and its RA
        // equals local sidereal time. Comparing the sine of the difference accepts either side of
        // the 0/2π wrap.
        double lst = AstroLib.gstHrsToLstRad(com.quanevex.elements.frame.FrameRealTime.gst_hrs(),
                AssumedPosition.long_deg());
        assertEquals(0, Math.sin(lst - SextantCamera.crosshairEqCoord.ra_rads()), 1e-3);
    }

    @Test
    public void rotationsAgreeWithAstroLib() {
        // RA steps 0.3, 3.2, … 23.5 hours, nine values in all. Declination 7·ra − 80 degrees runs
        // from −77.9° to +84.5°, so both hemispheres are covered.
        for (double ra = 0.3; ra < 24; ra += 2.9) {
            EquatorialCoord eq = new EquatorialCoord(ra * Math.PI / 12, (ra * 7 - 80) * deg);
            HorizonCoord a = AstroRotations.eqToHorizon(eq, 5.3, 0.9, -12);
            HorizonCoord b = AstroLib.eqCoordToHorizonCoord(eq, 5.3, 0.9, -12);
            assertEquals(b.altRad(), a.altRad(), 1e-9);
            assertEquals(b.azRad(), a.azRad(), 1e-6);
        }
    }

    @Test
    public void sunAtJuneSolsticeStandsAtTheTropic() {
        EquatorialCoord sun = SunOrbit.eqCoord(AstroLib.j2000(2021, 6, 21, 3.5));
        assertNotNull(sun);
        assertEquals(23.44, sun.decRad / deg, 0.05);
        // At the solstice the Sun's declination should equal the obliquity, about 23.44°, and its
        // RA should be 6 h.
        assertEquals(6.0, sun.ra_hrs, 0.02);
    }
}
