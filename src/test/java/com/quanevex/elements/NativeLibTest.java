/*
 * Starts the app under Robolectric through SkyRun.start before each test and checks the native
 * layer reached through Jni against Java code. The checks cover catalog loading, native versus
 * Java screen projection, fifty years of precession, constellation lookup by boundary, and the
 * visibility flags the frame update writes. Some tests reduce the catalog to another epoch and
 * leave native state changed, so the @After step reduces it back to the current time. Stars are
 * found by name and constellations by abbreviation through linear scans that fail the test when
 * nothing matches.
 */
package com.quanevex.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.frame.FrameEquatorialCoord;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.funclibs.AstroLib;
import com.quanevex.elements.funclibs.AstroTimeFormatUtils;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.MainActivity;
import com.quanevex.sextant_stars.SkyRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class NativeLibTest {
    static final double deg = Math.PI / 180;
    MainActivity activity;

    @Before
    public void start() {
        activity = SkyRun.start();
    }

    @After
    public void reduceToNow() {
        Jni.pnReduceCatalog(AstroTimeFormatUtils.j2000(new Date()));
    }

    static Star star(String name) {
        for (Star s : StarsCatalog.starById.values()) if (name.equals(s.name)) return s;
        throw new AssertionError(name);
    }

    static int cnId(String abb) {
        for (Constellation cn : StarsCatalog.constellations) if (cn.abb.equals(abb)) return cn.id;
        throw new AssertionError(abb);
    }

    static void lookAt(HorizonCoord h) {
        SextantCamera.setAzimuth(h.azRad());
        SextantCamera.setAltitude(h.altRad());
    }

    @Test
    public void startLoadsTheCatalogAndAFrameMapsStars() {
        // Fixed counts for the bundled catalog: 89 constellations and 1480 stars. The
        // per-constellation sum must also equal the number of distinct ids in starById.
        assertEquals(89, StarsCatalog.constellations.size());
        int stars = 0;
        for (Constellation cn : StarsCatalog.constellations) stars += cn.stars.size();
        assertEquals(1480, stars);
        assertEquals(stars, StarsCatalog.starById.size());

        // After three frames, counting stars whose toScreenCoord is non-null shows that the frame
        // update mapped stars to the screen.
        SkyRun.frames(activity, 3);
        int mapped = 0;
        for (Star s : StarsCatalog.starById.values()) if (s.toScreenCoord != null) mapped++;
        assertTrue(mapped > 10);
    }

    @Test
    public void nativeAndJavaPutOneRaDecOnOnePixel() {
        Date date = new Date(1700000000000L);
        // Fixes one instant, so the native reduction and the Java coordinate read below refer to
        // the same moment.
        Jni.pnReduceCatalog(AstroTimeFormatUtils.j2000(date));
        Star sirius = star("Sirius");
        HorizonCoord h = Jni.horizonCoord(sirius.id);
        // Aims 0.2 rad east and 0.1 rad above Sirius, so the star projects away from the screen
        // centre, where a sign error in either axis would show.
        lookAt(new HorizonCoord(h.azRad() + 0.2, h.altRad() + 0.1));
        SextantCamera.setProjR(480f);
        // Both paths share this projection radius and screen size before either one maps the star.
        Jni.setScreenBounds(800, 1200);

        // The Java path wraps the star's RA/Dec in FrameEquatorialCoord and maps it through
        // SextantCamera. The native path has frameUpdate fill screenCoords with two doubles per
        // id: x at 2·id and y at 2·id+1.
        FrameEquatorialCoord java = new FrameEquatorialCoord(Jni.getConstellationStarEqCoord(sirius.id, date));
        java.updateMappings();
        Jni.frameUpdate();
        assertNotNull(java.toScreenCoord);
        assertEquals(java.toScreenCoord.x, Jni.screenCoords[2 * sirius.id], 0.01);
        assertEquals(java.toScreenCoord.y, Jni.screenCoords[2 * sirius.id + 1], 0.01);
        // The Java horizon mapping must also match the native altitude read before the camera
        // moved, since altitude does not depend on where the camera points.
        assertEquals(java.toHorizonCoord.altRad(), h.altRad(), 1e-9);
    }

    @Test
    public void reductionPrecessesOverFiftyYears() {
        Star alnilam = star("Alnilam");
        // Reads Alnilam's coordinate after one reduction, then reduces again 50 × 365.25 days
        // later.
        Jni.pnReduceCatalog(1.5);
        EquatorialCoord j2000 = Jni.getConstellationStarEqCoord(alnilam.id, new Date(946728000000L));
        Jni.pnReduceCatalog(1.5 + 50 * 365.25);

        // Annual precession: m + n sin(ra) tan(dec) seconds of RA, n cos(ra) arcseconds of Dec.
        double ra = j2000.ra_rads(), dec = j2000.decRad;
        // Annual rate m + n·sin(ra)·tan(dec), with m 3.075 s and n 1.336 s, is in seconds of time;
        // ×15 gives arcseconds, /3600 degrees, ×deg radians. At ra 0 this is 50 × 3.075 = 153.75
        // s, which is 2306″, about 0.64°.
        double dRa = 50 * (3.075 + 1.336 * Math.sin(ra) * Math.tan(dec)) * 15 / 3600 * deg;
        // Declination moves by 20.04″·cos(ra) a year; at ra 0 that is 50 × 20.04 = 1002″, about
        // 0.28°.
        double dDec = 50 * 20.04 * Math.cos(ra) / 3600 * deg;
        EquatorialCoord expected = new EquatorialCoord(ra + dRa, dec + dDec);
        HorizonCoord h = AstroLib.eqCoordToHorizonCoord(expected, FrameRealTime.gst_hrs(),
                AssumedPosition.lat_rad(), AssumedPosition.long_deg());
        HorizonCoord reduced = Jni.horizonCoord(alnilam.id);
        // Compared in horizon coordinates at the current frame time. The azimuth tolerance is
        // divided by cos(alt) because an arc of fixed size spans more azimuth nearer the zenith.
        assertEquals(h.altRad(), reduced.altRad(), 0.003 * deg);
        assertEquals(h.azRad(), reduced.azRad(), 0.003 * deg / Math.cos(h.altRad()));
    }

    @Test
    public void selectedBoundaryFindsTheConstellationOfAPoint() {
        Date now = new Date();
        Jni.pnReduceCatalog(AstroTimeFormatUtils.j2000(now));
        EquatorialCoord polaris = Jni.getConstellationStarEqCoord(star("Polaris").id, now);
        EquatorialCoord sirius = Jni.getConstellationStarEqCoord(star("Sirius").id, now);
        // selectedBoundary takes RA and Dec in radians and returns a constellation id. A point
        // half a degree from the south pole must fall in Oct.
        assertEquals(cnId("UMi"), Jni.selectedBoundary(polaris.ra_rads(), polaris.decRad));
        assertEquals(cnId("CMa"), Jni.selectedBoundary(sirius.ra_rads(), sirius.decRad));
        assertEquals(cnId("Oct"), Jni.selectedBoundary(2.0, -89.5 * deg));

        // The stars on both sides of RA 0h lie in their own outlines.
        ArrayList<Star> seam = new ArrayList<>();
        for (Star s : StarsCatalog.starById.values()) {
            // Stars within 0.3 h of RA 0 exercise the place where outlines wrap from 24 h to 0 h.
            // Exactly 29 are expected.
            double raHrs = Jni.getConstellationStarEqCoord(s.id, new Date(946728000000L)).ra_hrs;
            if (raHrs < 0.3 || raHrs > 23.7) seam.add(s);
        }
        assertEquals(29, seam.size());
        for (Star s : seam) {
            EquatorialCoord eq = Jni.getConstellationStarEqCoord(s.id, now);
            // The star's name is the assertion message, so a failure names the star.
            assertEquals(s.name, s.constellation.id, Jni.selectedBoundary(eq.ra_rads(), eq.decRad));
        }
    }

    @Test
    public void visibilityFollowsTheCutoffAndTheHorizon() {
        // Replaces the charged list with an empty one, so the first checks run with no
        // constellation charged.
        StarsCatalog.chargedConstellations = new ArrayList<>();
        SextantCamera.setProjR(480f);
        Jni.setScreenBounds(800, 1200);
        Star faint = null, below = null;
        for (Star s : StarsCatalog.starById.values()) {
            double alt = Jni.horizonCoord(s.id).altRad();
            // Takes the first star more than 5° up with mag100 between 300 and 450, and the first
            // star more than 5° below. If none is found, faint stays null and the lookAt below
            // throws NullPointerException.
            if (faint == null && alt > 5 * deg && s.mag100 > 300 && s.mag100 < 450) faint = s;
            if (below == null && alt < -5 * deg) below = s;
        }
        lookAt(Jni.horizonCoord(faint.id));

        StarsCatalog.setMag100cutoff(250);
        Jni.frameUpdate();
        // Visibility entries hold flags. The faint star reads 2 with cutoff 250 and 3 with cutoff
        // 500, so the value-1 bit follows the cutoff. The star below the horizon must have the
        // value-2 bit clear.
        assertEquals(2, Jni.visibility[faint.id]);
        StarsCatalog.setMag100cutoff(500);
        Jni.frameUpdate();
        assertEquals(3, Jni.visibility[faint.id]);
        assertEquals(0, Jni.visibility[below.id] & 2);

        // An asterism star of a charged constellation draws whatever the cutoff.
        StarsCatalog.setMag100cutoff(0);
        Constellation cn = faint.constellation;
        cn.asterismIds.add(faint.id);
        StarsCatalog.chargedConstellations.add(cn);
        Jni.frameUpdate();
        // The id is removed before the assertion, so the asterism list is restored even if the
        // check fails. The (Integer) cast makes remove take the object rather than an index.
        cn.asterismIds.remove((Integer) faint.id);
        assertFalse((Jni.visibility[faint.id] & 1) == 0);
        // Sets the cutoff back to 300 because it is set through a static method and outlives this
        // test.
        StarsCatalog.setMag100cutoff(300);
    }
}
