/*
 * Tracks the Sun's equatorial position, recomputing it only when flagged and remapping it to
 * horizon and screen each frame; its altitude drives a daylight level and the civil and nautical
 * twilight tests. The listener receives the declination text and equation of time on each
 * recompute, and hears of crosshair changes.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.funclibs.AngleFormatUtils;
import com.quanevex.elements.funclibs.AstroLib;
import com.quanevex.elements.orbits.SunOrbit;

public class FrameSun {
    static final double cTwilightDelAlt_rad = 0.10471975511965977d;
    public static double daylight = 0.0d;
    public static FrameEquatorialCoord eqCoord = new FrameEquatorialCoord();
    public static boolean eqCoordNeedsUpdate = true;
    public static final double horizonOffset_rad = 0.01454441043328608d;
    static boolean mIsInCrosshair = false;
    static final double nTwilightDelAlt_rad = 0.20943951023931953d;
    public static Listener listener = null;

    public interface Listener {
        void onFrameSunCrosshair(boolean isInCrosshair);

        void onFrameSunEqCoordUpdated(String decString, double eqnOfTime_tmin);
    }

    public static void frameUpdate() {
        if (eqCoordNeedsUpdate) {
            updateEqCoord();
        }
        eqCoord.updateMappings();
        // Logistic in altitude with range 0 to 0.5, where altitude 0 gives 0.25. It relies on the
        // updateMappings call just above having set toHorizonCoord.
        daylight = 0.5f / (1.0f + ((float) Math.exp(eqCoord.toHorizonCoord.altRad() * -10.0d)));
    }

    public static boolean isNauticalTwilight() {
        if (eqCoord.toHorizonCoord == null) {
            return false;
        }
        double alt_rad = eqCoord.toHorizonCoord.altRad();
        // True only when the altitude lies strictly between −nTwilightDelAlt_rad and
        // −cTwilightDelAlt_rad.
        if (cTwilightDelAlt_rad + alt_rad >= 0.0d || nTwilightDelAlt_rad + alt_rad <= 0.0d) {
            return false;
        }
        return true;
    }

    public static boolean isCivilTwilight() {
        if (eqCoord.toHorizonCoord == null) {
            return false;
        }
        double alt_rad = eqCoord.toHorizonCoord.altRad();
        // True only strictly between −cTwilightDelAlt_rad and −horizonOffset_rad, so the two bands
        // share only a boundary that both exclude.
        if (horizonOffset_rad + alt_rad >= 0.0d || cTwilightDelAlt_rad + alt_rad <= 0.0d) {
            return false;
        }
        return true;
    }

    static void updateEqCoord() {
        double j2000 = FrameRealTime.j2000();
        eqCoord = new FrameEquatorialCoord(SunOrbit.eqCoord(j2000));
        eqCoordNeedsUpdate = false;
        if (listener != null) {
            // The equation of time is computed only when a listener is set, after the new
            // coordinate is stored.
            double eqnOfTime_tmin = AstroLib.eqnOfTime_tmin(FrameRealTime.gst_hrs(), eqCoord.ra_hrs, FrameRealTime.getUt_hrs());
            listener.onFrameSunEqCoordUpdated(AngleFormatUtils.latToString_degMin((eqCoord.decRad * 180.0d) / Math.PI), eqnOfTime_tmin);
        }
    }

    public static void setIsInCrosshair(boolean b) {
        if (mIsInCrosshair != b) {
            mIsInCrosshair = b;
            if (listener != null) {
                listener.onFrameSunCrosshair(b);
            }
        }
    }
}
