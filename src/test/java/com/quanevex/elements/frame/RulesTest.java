/*
 * Checks wrap rules kept in static state: FrameRealTime's time and equinox dials,
 * AssumedPosition's latitude folding and hemisphere label, and StarsCatalog's ceiling on the
 * brightness cutoff.
 */
package com.quanevex.elements.frame;

import static org.junit.Assert.assertEquals;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.starcatalog.StarsCatalog;

import org.junit.Test;

/** The rules the dials and the brightness dial rest on. */
public class RulesTest {

    @Test
    public void theTimeDialRollsTheDayAtMidnightBothWays() {
        FrameRealTime.setUT(23.9);
        double day = FrameRealTime.j2000_ut0;
        // Going from 23.9 h to 0.1 h moves the UT0 day forward by one, and going back returns it,
        // so a dial dragged through midnight carries the date either way.
        FrameRealTime.setUT(0.1);
        assertEquals(day + 1, FrameRealTime.j2000_ut0, 0);
        FrameRealTime.setUT(23.9);
        assertEquals(day, FrameRealTime.j2000_ut0, 0);
        assertEquals(23.9, FrameRealTime.getUt_hrs(), 1e-9);

        // UT starts at 23.9, then the loop sets 0.1 (+1 day), 12, 23.9 and 0.1 (+1 day). The lerp
        // target therefore advances by exactly two days.
        FrameRealTime.setEquinoxDialPhase(359.9);
        double target = FrameRealTime.j2000lerpTarg;
        for (double ut : new double[]{0.1, 12, 23.9, 0.1}) FrameRealTime.setUT(ut);
        assertEquals(target + 2, FrameRealTime.j2000lerpTarg, 0);
    }

    @Test
    public void theDateDialRollsTheYearPastTheEquinox() {
        FrameRealTime.setEquinoxDialPhase(350);
        int year = FrameRealTime.year();
        // A phase of 370 normalises to 10 and advances the year; −5 becomes 355 and returns to the
        // starting year.
        FrameRealTime.setEquinoxDialPhase(370);
        assertEquals(year + 1, FrameRealTime.year());
        assertEquals(10, FrameRealTime.equinoxDialPhase(), 1e-9);
        FrameRealTime.setEquinoxDialPhase(-5);
        assertEquals(year, FrameRealTime.year());
        assertEquals(355, FrameRealTime.equinoxDialPhase(), 1e-9);
    }

    @Test
    public void latitudesPastAPoleReflectAndLabelByHemisphere() {
        // 100° reflects across the pole to 80° and −100° to −80°. The label rounds, so −33.87°
        // reads 34°S.
        AssumedPosition.setLat_rad(100 * Math.PI / 180);
        assertEquals(80, AssumedPosition.lat_deg(), 1e-9);
        assertEquals("80°N", AssumedPosition.latNSasString());
        AssumedPosition.setLat_rad(-100 * Math.PI / 180);
        assertEquals(-80, AssumedPosition.lat_deg(), 1e-9);
        AssumedPosition.setLat_rad(-33.87 * Math.PI / 180);
        assertEquals("34°S", AssumedPosition.latNSasString());
        // Restores the latitude the other tests reset to, since AssumedPosition keeps it in static
        // state.
        AssumedPosition.setLat_rad(0.898440555961828);
    }

    @Test
    public void theCutoffStopsAtTheFaintestMagnitude() {
        // 650 comes back as maxMag100Cutoff, so it is clamped; 300 is within range and kept as
        // given.
        StarsCatalog.setMag100cutoff(650);
        assertEquals(StarsCatalog.maxMag100Cutoff, StarsCatalog.getMag100cutoff());
        StarsCatalog.setMag100cutoff(300);
        assertEquals(300, StarsCatalog.getMag100cutoff());
    }
}
