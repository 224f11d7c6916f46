/*
 * Animates date phase, time and latitude toward dial targets through three RotationalEasers. Their
 * listeners read and write FrameRealTime and AssumedPosition, converting to and from radians. The
 * target methods only set goals, and update must be called repeatedly for the values to move.
 */
package com.quanevex.sextant_stars.fragments.dials_overlay;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.physics.RotationalEaser;

public class DialsEasing {

    private static class DateOrdinalEasingListener implements RotationalEaser.RotationalEasingListener {
        public void setRot(float rot_rads) {
            // The easer works in radians, and FrameRealTime stores the phase in degrees, so the
            // value is converted back.
            FrameRealTime.setEquinoxDialPhase(Utils.degrees(rot_rads));
        }
        public float rot() {
            return Utils.radians((float) FrameRealTime.equinoxDialPhase());
        }
    }

    private static class LocalTimeEasingListener implements RotationalEaser.RotationalEasingListener {
        public void setRot(float rot_rads) {
            // A full turn of 2π radians maps to 24 hours, so π radians becomes 12 h.
            FrameRealTime.setUT(rot_rads * 12 / Math.PI);
        }
        public float rot() {
            return (float) (FrameRealTime.getUt_hrs() * Math.PI / 12);
        }
    }

    private static class LatitudeEasingListener implements RotationalEaser.RotationalEasingListener {
        public void setRot(float rot_rads) {
            AssumedPosition.setLat_rad(rot_rads);
        }
        public float rot() {
            return (float) AssumedPosition.lat_rad();
        }
    }

    protected static RotationalEaser dateOrdinalEaser = new RotationalEaser(new DateOrdinalEasingListener());
    protected static RotationalEaser localTimeEaser = new RotationalEaser(new LocalTimeEasingListener());
    protected static RotationalEaser latitudeEaser = new RotationalEaser(new LatitudeEasingListener());

    /**
     * Targeting Methods
     */
    public static void targetDateOrdinal(double date_ordinal_deg) {
        dateOrdinalEaser.setTarget((float) Utils.radians(date_ordinal_deg));
    }
    /**
     * Uses the same radians-per-hour scale as LocalTimeEasingListener, so 6 h targets π/2.
     */
    public static void targetUT(double ut_hrs) {
        /* 0 to 24 input range */
        localTimeEaser.setTarget((float) (ut_hrs * Math.PI / 12));
    }
    public static void targetLatitude(double lat_deg) {
        latitudeEaser.setTarget((float) Utils.radians(lat_deg));
    }

    /** Update method
     * Returns true if animation still active
     */
    public static boolean update() {
        dateOrdinalEaser.update();
        latitudeEaser.update();
        localTimeEaser.update();
        // All three easers advance before the check. The result stays true while any one of them
        // is still easing.
        return dateOrdinalEaser.isEasing || latitudeEaser.isEasing || localTimeEaser.isEasing;
    }
}
