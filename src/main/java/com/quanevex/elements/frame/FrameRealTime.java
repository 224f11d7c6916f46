package com.quanevex.elements.frame;

import com.quanevex.elements.funclibs.AstroLib;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.elements.starcatalog.StarsCatalog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class FrameRealTime {
    public static Listener dialWidgets;
    static double j2000lerpTarg;
    static Calendar calendar = GregorianCalendar.getInstance();
    static double j2000_ut0 = 0.0d;
    static double mEquinoxDialPhase = 0.0d;
    private static double ut_hrs = 0.0d;
    static boolean j2000IsLerping = false;

    static {
        syncUserDateTime();
    }

    public interface Listener {
        void update();
    }

    public static double gst_hrs() {
        return AstroLib.gst_hrs(j2000_ut0, ut_hrs);
    }

    /**
     * Day number plus the fraction of the UT day. For example, ut_hrs 18 adds 0.75.
     */
    static double j2000() {
        return j2000_ut0 + (ut_hrs / 24.0d);
    }

    public static double equinoxDialPhase() {
        return mEquinoxDialPhase;
    }

    public static double getUt_hrs() {
        return ut_hrs;
    }

    public static int year() {
        return calendar.get(1);
    }

    public static void setUT(double ut_hrs2) {
        // Treating hours as angles (24 h = 2π) lets checkForCarry detect a crossing of midnight.
        // The day shift is applied to both DAY_OF_YEAR (field 6), carrying into the year, and the
        // day base.
        int day_roll = Utils.checkForCarry((ut_hrs * 3.141592653589793d) / 12.0d, (3.141592653589793d * ut_hrs2) / 12.0d);
        if (day_roll != 0) {
            calendar.add(6, day_roll);
            j2000_ut0 += (double) day_roll;
        }
        ut_hrs = AstroLib.range24(ut_hrs2);
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        setJ2000lerpTarg();
    }

    public static void setEquinoxDialPhase(double phase) {
        // A dial wrap past 360° rolls YEAR (field 1). The phase then maps to a day of year: 0°
        // gives 1, and 359.9° gives 365.
        int year_roll = Utils.checkForCarry((mEquinoxDialPhase * 3.141592653589793d) / 180.0d, (3.141592653589793d * phase) / 180.0d);
        if (year_roll != 0) {
            calendar.roll(1, year_roll);
        }
        while (phase < 0.0d) {
            phase += 360.0d;
        }
        double phase2 = phase % 360.0d;
        mEquinoxDialPhase = phase2;
        calendar.set(6, (int) (((phase2 * 365.0d) / 360.0d) + 1.0d));
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        setJ2000lerpTarg();
    }

    public static void frameUpdate() {
        if (j2000IsLerping) {
            StarsCatalog.forceMappingsUpdate = true;
            // Moves 20% of the remaining gap per frame, and snaps to the target once a step is
            // under about 0.0032 days.
            double j2000delta = (j2000lerpTarg - j2000_ut0) * 0.2d;
            if ((j2000delta * j2000delta) < 1.0E-5d) {
                j2000_ut0 = j2000lerpTarg;
                j2000IsLerping = false;
            } else {
                j2000_ut0 += j2000delta;
            }
            updateFrameBodies();
        }
    }

    public static String description() {
        String eqinoxStr = Utils.equinoxOrSolstice(calendar.get(6));
        if (eqinoxStr == null) {
            return Utils.earlyLateMid(calendar.get(5)) + Utils.months[calendar.get(2)];
        }
        return eqinoxStr;
    }

    static void setJ2000lerpTarg() {
        j2000lerpTarg = (double) daysJ2000(calendar);
        j2000IsLerping = true;
    }

    public static void updateFrameBodies() {
        FrameSun.eqCoordNeedsUpdate = true;
        FrameMoon.eqCoordNeedsUpdate = true;
        FramePlanets.eqCoordsNeedUpdate = true;
    }

    static int daysJ2000(Calendar calendar2) {
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int day = calendar.get(5);
        // Integer day count from YEAR, MONTH (zero-based, hence +1) and DAY_OF_MONTH. Each
        // division truncates, so merging or reordering terms changes the results.
        return (year * 367) - (((year + ((month + 9) / 12)) * 7) / 4) + ((month * 275) / 9) + day - 730530;
    }

    public static void syncUserDateTime() {
        calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
        j2000_ut0 = (double) daysJ2000(calendar);
        // Only whole hours are taken from HOUR_OF_DAY; minutes are dropped.
        ut_hrs = (double) calendar.get(11);
        mEquinoxDialPhase = ((double) (calendar.get(6) - 1)) * 360.0d / 365.0d;
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        updateFrameBodies();
    }
}
