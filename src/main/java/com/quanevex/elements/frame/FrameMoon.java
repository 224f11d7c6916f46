/*
 * Keeps the Moon's equatorial position, its illuminated fraction and an angle xi_deg, recomputing
 * them only when FrameRealTime flags a time change, while the screen mapping is refreshed every
 * frame. Listeners hear the integer synodic age each frame and hear of crosshair changes.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.orbits.MoonOrbit;
import com.quanevex.elements.orbits.SunOrbit;

public class FrameMoon {
    public static FrameEquatorialCoord eqCoord = new FrameEquatorialCoord();
    public static boolean eqCoordNeedsUpdate = true;
    static boolean mIsInCrosshair = false;
    public static double phase = 0.0d;
    public static double xi_deg = 0.0d;

    public interface Listener {
        void onFrameMoonCrosshair(boolean isInCrosshair);

        void onFrameMoonEqCoordUpdated(int synodicAge_days);
    }

    public static Listener listener = null;

    public static void frameUpdate() {
        if (eqCoordNeedsUpdate) {
            updateEqCoord();
        }
        eqCoord.updateMappings();
        if (listener != null) {
            // Synodic age is truncated toward zero, so 29.7 days reports 29.
            listener.onFrameMoonEqCoordUpdated((int) MoonOrbit.synodic_age_days(FrameRealTime.j2000()));
        }
    }

    static void updateEqCoord() {
        double j2000 = FrameRealTime.j2000();
        eqCoord = new FrameEquatorialCoord(MoonOrbit.eqCoord(j2000));
        eqCoordNeedsUpdate = false;
        EquatorialCoord coord_sun = SunOrbit.eqCoord(j2000);
        double eclLonDelta = coord_sun.ra_rads() - eqCoord.ra_rads();
        // Uses the RA difference to the Sun: 0 gives phase 0, π gives 1 and π/2 gives 0.5.
        phase = (1.0d - Math.cos(eclLonDelta)) * 0.5d;
        double cosDeltaEcl = coord_sun.cosDec;
        // xi_deg lies in [-180, 180], being atan2 output converted to degrees.
        xi_deg = Math.atan2(Math.sin(eclLonDelta) * cosDeltaEcl, (eqCoord.cosDec * coord_sun.sinDec) - ((eqCoord.sinDec * cosDeltaEcl) * Math.cos(eclLonDelta))) * 57.29577951308232d;
    }

    public static double screenProjectedTiltCorrection_deg() {
        ScreenCoord screenCoord = eqCoord.toScreenCoord;
        if (screenCoord != null) {
            // A point 0.1 rad further north gives the on-screen direction of celestial north; the
            // returned angle runs from that point to the Moon, or is 0 if either point is off
            // screen.
            FrameEquatorialCoord polarOffsetEqCoord = new FrameEquatorialCoord(eqCoord.ra_rads(), eqCoord.decRad + 0.1d);
            polarOffsetEqCoord.updateMappings();
            ScreenCoord polarOffsetScreenCoord = polarOffsetEqCoord.toScreenCoord;
            if (polarOffsetScreenCoord != null) {
                return Math.atan2(screenCoord.y - polarOffsetScreenCoord.y, screenCoord.x - polarOffsetScreenCoord.x) * 57.29577951308232d;
            }
        }
        return 0.0d;
    }

    public static void setIsInCrosshair(boolean b) {
        // The listener fires only on a change, not on repeated calls with the same value.
        if (mIsInCrosshair != b) {
            mIsInCrosshair = b;
            if (listener != null) {
                listener.onFrameMoonCrosshair(b);
            }
        }
    }
}
