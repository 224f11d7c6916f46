/*
 * Holds the simulated UT date and time as a calendar, a whole-day number from daysJ2000 and UT
 * hours. The dial setters change the calendar and set a day target that frameUpdate eases
 * j2000_ut0 toward, flagging the Sun, Moon and planets for recomputation while it moves.
 * syncUserDateTime runs at class load and resets everything to the current GMT time.
 */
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
     * Adds the UT fraction of a day to the day base: 6 h on day 100 gives 100.25.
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
        return calendar.get(Calendar.YEAR);
    }

    public static void setUT(double newUt_hrs) {
        // Treating hours as angles (24 h = 2π) lets checkForCarry detect a crossing of midnight.
        // The day shift is applied to both DAY_OF_YEAR, carrying into the year, and the day base.
        int day_roll = Utils.checkForCarry((ut_hrs * Math.PI) / 12.0d, (Math.PI * newUt_hrs) / 12.0d);
        if (day_roll != 0) {
            calendar.add(Calendar.DAY_OF_YEAR, day_roll);
            j2000_ut0 += day_roll;
        }
        ut_hrs = AstroLib.range24(newUt_hrs);
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        setJ2000lerpTarg();
    }

    public static void setEquinoxDialPhase(double phase) {
        // A dial wrap past 360° rolls YEAR. The phase then maps to a day of year: 0° gives 1, and
        // 359.9° gives 365.
        int year_roll = Utils.checkForCarry((mEquinoxDialPhase * Math.PI) / 180.0d, (Math.PI * phase) / 180.0d);
        if (year_roll != 0) {
            calendar.roll(Calendar.YEAR, year_roll);
        }
        while (phase < 0.0d) {
            phase += 360.0d;
        }
        mEquinoxDialPhase = phase % 360.0d;
        calendar.set(Calendar.DAY_OF_YEAR, (int) (((mEquinoxDialPhase * 365.0d) / 360.0d) + 1.0d));
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        setJ2000lerpTarg();
    }

    public static void frameUpdate() {
        if (j2000IsLerping) {
            // Forces catalog remapping on every lerp frame.
            StarsCatalog.forceMappingsUpdate = true;
            // Moves a fifth of the remaining gap each frame and snaps once delta² < 1e-5, that is,
            // once the gap is under about 0.016 day.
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
        // The equinox or solstice text wins when that day matches; otherwise the day-of-month
        // phrase from earlyLateMid is followed by the month name.
        String equinoxStr = Utils.equinoxOrSolstice(calendar.get(Calendar.DAY_OF_YEAR));
        if (equinoxStr == null) {
            return Utils.earlyLateMid(calendar.get(Calendar.DAY_OF_MONTH)) + Utils.months[calendar.get(Calendar.MONTH)];
        }
        return equinoxStr;
    }

    static void setJ2000lerpTarg() {
        // The target is whole days taken from the calendar, so the lerp eases the day base, not
        // the hours.
        j2000lerpTarg = daysJ2000(calendar);
        j2000IsLerping = true;
    }

    public static void updateFrameBodies() {
        // Sets flags only; each body recomputes in its own frameUpdate.
        FrameSun.eqCoordNeedsUpdate = true;
        FrameMoon.eqCoordNeedsUpdate = true;
        FramePlanets.eqCoordsNeedUpdate = true;
    }

    static int daysJ2000(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Integer day number; 1 Jan 2000 gives 734000 − 3500 + 30 + 1 − 730530 = 1.
        return (year * 367) - (((year + ((month + 9) / 12)) * 7) / 4) + ((month * 275) / 9) + day - 730530;
    }

    public static void syncUserDateTime() {
        calendar = GregorianCalendar.getInstance(TimeZone.getTimeZone("GMT"));
        j2000_ut0 = daysJ2000(calendar);
        // Only the whole hour is taken; minutes are dropped.
        ut_hrs = calendar.get(Calendar.HOUR_OF_DAY);
        // Inverse of the dial mapping: day 1 gives 0° and day 74 gives 72°.
        mEquinoxDialPhase = (calendar.get(Calendar.DAY_OF_YEAR) - 1) * 360.0d / 365.0d;
        if (dialWidgets != null) {
            dialWidgets.update();
        }
        updateFrameBodies();
    }
}
