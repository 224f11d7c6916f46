/*
 * Drives the app through Robolectric the way a user would: it opens menus, drags views, clicks
 * list rows and dialog buttons, and advances frames with SkyRun. It then checks the static sky
 * model, the native Jni arrays, stored preferences, and the draw operations SkyRun records as
 * strings. That state is static and outlives each test, so resetProcessState restores latitude,
 * time, global flags, sound, practice mode and homing targets before each one. Helpers find stars,
 * map list items to positions, click preferences by key and pick a practice mode through its
 * dialog.
 */
package com.quanevex.sextant_stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.SextantHomingDynamics;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.frame.FrameMoon;
import com.quanevex.elements.frame.FramePlanets;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.funclibs.AstroLib;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.data.TagGroups;
import com.quanevex.sextant_stars.fragments.LookAtFragAltMonitor;
import com.quanevex.sextant_stars.fragments.base.BaseFragment;
import com.quanevex.sextant_stars.fragments.dials_overlay.DialsFragment;
import com.quanevex.sextant_stars.fragments.lookat_overlay.LookatFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** Each job of the app, started as a user starts it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static final double deg = Math.PI / 180;
    MainActivity activity;

    @Before
    public void resetProcessState() {
        AssumedPosition.setLat_rad(0.898440555961828);
        FrameRealTime.syncUserDateTime();
        NightSkyGlobals.asterismsEnabled = true;
        NightSkyGlobals.setBayerEnabled(false);
        NightSkyGlobals.setMilkywayEnabled(false);
        NightSkyGlobals.isPremium = false;
        SoundEffects.setMuted(false);
        RoteManager.m_mode = RoteManager.RoteMode.Off;
        SextantHomingDynamics.cancelTargets();
    }

    MainActivity start() {
        activity = SkyRun.start();
        // Three frames after start let the first frame updates map coordinates before a test reads
        // them.
        SkyRun.frames(activity, 3);
        return activity;
    }

    void menu(int id) {
        // Goes through the activity's menu handling as a tap would; idle then runs the work the
        // click posted, such as fragment transactions and dialogs.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static void idle() {
        // Drains the paused main looper, so dialogs, fragments and toasts exist before the test
        // looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment overlay() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    View sky() {
        return activity.findViewById(R.id.skyview);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static Star star(String name) {
        for (Star s : StarsCatalog.starById.values()) if (name.equals(s.name)) return s;
        throw new AssertionError(name);
    }

    /** A star above minAlt, brighter than the cutoff, with a Bayer letter. */
    static Star upStar(boolean tagged, double minAlt) {
        // Returns the first match in starById iteration order, so the chosen star depends on the
        // current time and latitude. It throws when no star qualifies.
        for (Star s : StarsCatalog.starById.values())
            if (s.bayer != null && s.isTagged == tagged && s.mag100 < StarsCatalog.getMag100cutoff()
                    && Jni.horizonCoord(s.id).altRad() > minAlt)
                return s;
        throw new AssertionError("no star up");
    }

    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // One down, one move and one up event 10 ms apart form a single straight drag, so the view
        // sees a single jump from start to end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Turns a rotary dial a quarter turn clockwise, from its top to its right. */
    static void quarterTurn(View dial) {
        float w = dial.getWidth();
        // From top centre (w/2, 0) to right centre (w, w/2), a quarter turn clockwise about the
        // centre of a square dial.
        drag(dial, w / 2, 0, w, w / 2);
    }

    static boolean nearCentre(Star s) {
        // The radius is 2% of the projection radius, compared against mag() as r squared; with
        // projR 500 that is r = 10 and a limit of 100.
        double r = 0.02 * SextantCamera.projR();
        return s.toScreenCoord != null && s.toScreenCoord.mag() < r * r;
    }

    static boolean hasText(List<String> ops, String text) {
        // A text op matches when it starts with "text " and ends with a space and the wanted text,
        // so a longer label ending in the same words also matches.
        for (String op : ops) if (op.startsWith("text ") && op.endsWith(" " + text)) return true;
        return false;
    }

    static int position(ListView list, Object item) {
        // Compares by identity (==), so the item must be the very object the adapter holds. It
        // returns −1 when the item is absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) == item) return i;
        return -1;
    }

    void clickPreference(String key) {
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.prefs_container);
        ListView list = settings.getView().findViewById(android.R.id.list);
        // Clicks every row whose key matches; idle afterwards lets the preference's dialog or
        // change handling run.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey()))
                list.performItemClick(null, i, i);
        idle();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle();
    }

    /** Opens the practice overlay and chooses a mode in its dialog. */
    void practise(boolean find, boolean stars) {
        menu(R.id.action_rote);
        // The dialog the menu opens is the latest alert dialog. One radio button from each group
        // selects find or recognize, and stars or constellations.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) dialog.findViewById(find ? R.id.findRB : R.id.recognizeRB)).setChecked(true);
        ((RadioButton) dialog.findViewById(stars ? R.id.starsRB : R.id.constellationsRB)).setChecked(true);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    /** What the sky draws looking 23 degrees up towards each of eight azimuths. */
    List<String> sweep() {
        List<String> ops = new ArrayList<>();
        for (int k = 0; k < 8; k++) {
            // Eight azimuths 45° apart at 0.4 rad altitude cover the whole circle. Two frames at
            // each one let the view redraw before its ops are collected.
            SkyRun.aim(new HorizonCoord(k * Math.PI / 4, 0.4));
            SkyRun.frames(activity, 2);
            ops.addAll(SkyRun.drawn(sky()));
        }
        return ops;
    }

    String score() {
        return ((Button) activity.findViewById(R.id.score_button)).getText().toString();
    }

    @Test
    public void startReducesTheCatalogToNowAndFadesTheSkyIn() {
        // Only create has run, so start, resume and the first frames come later in this test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        View content = activity.findViewById(android.R.id.content);
        // Right after create the content is fully transparent. The fade-in to alpha 1 is checked
        // once the activity is visible and three frames have run.
        assertEquals(0f, content.getAlpha(), 0.001f);

        Star alnilam = star("Alnilam");
        // By the end of create the native catalog must already be reduced to now: Alnilam's native
        // horizon coordinate must match AstroLib's conversion of its RA/Dec within 0.01°.
        EquatorialCoord now = Jni.getConstellationStarEqCoord(alnilam.id, new Date());
        HorizonCoord expected = AstroLib.eqCoordToHorizonCoord(now, FrameRealTime.gst_hrs(),
                AssumedPosition.lat_rad(), AssumedPosition.long_deg());
        assertEquals(expected.altDeg(), Jni.horizonCoord(alnilam.id).altDeg(), 0.01);

        controller.start().resume().visible();
        SkyRun.frames(activity, 3);
        assertEquals(1f, content.getAlpha(), 0.001f);
    }

    @Test
    public void theFrameLoopDrawsTheSky() {
        start();
        List<String> ops = sweep();
        assertTrue(hasText(ops, "S"));
        assertTrue(hasText(ops, "Celestial South"));
        float day = (float) FrameSun.daylight;
        // The ground rectangle's colour is derived from FrameSun.daylight exactly as here;
        // daylight 0 gives HSV (127, 0.2, 0.1). The rectangle's width must equal the sky view's
        // width.
        int ground = Color.HSVToColor(new float[]{127f, 0.2f + day, 0.1f + 0.7f * day});
        assertTrue(ops.contains(String.format("rect #%08x %s", ground, (float) sky().getWidth())));
        assertTrue(ops.contains("circle #ffffffff"));
        assertTrue(ops.contains("line #c8646400"));
        // With the Milky Way setting off, its line colour must be missing from the whole sweep,
        // and it must appear once the setting is enabled.
        assertFalse(ops.contains("line #1e8c8c8c"));
        NightSkyGlobals.setMilkywayEnabled(true);
        assertTrue(sweep().contains("line #1e8c8c8c"));
        SkyRun.aim(new HorizonCoord(0, 0.4));
        // The zenith (altitude π/2) must project to zenithScreenY within one pixel.
        assertEquals(SextantCamera.screenCoord(new HorizonCoord(0, Math.PI / 2)).y, SextantCamera.zenithScreenY(), 1);

        Star tagged = upStar(true, 5 * deg);
        SkyRun.aim(Jni.horizonCoord(tagged.id));
        SkyRun.frames(activity, 2);
        ops = SkyRun.drawn(sky());
        // A tagged star more than 5° up, aimed at directly, is drawn with its own circle colour
        // and its name as text.
        assertTrue(ops.contains("circle #ffffff00"));
        assertTrue(hasText(ops, tagged.name));

        // Each planet, then the Moon and the Sun, is aimed at through its frame coordinate. Each
        // must leave its own op: the planet's name text, the Moon's path, and a 48×48 bitmap for
        // the Sun.
        for (FramePlanets.FramePlanet planet : FramePlanets.planets) {
            SkyRun.aim(planet.eqCoord.toHorizonCoord);
            SkyRun.frames(activity, 2);
            assertTrue(planet.name, hasText(SkyRun.drawn(sky()), planet.name));
        }

        SkyRun.aim(FrameMoon.eqCoord.toHorizonCoord);
        SkyRun.frames(activity, 2);
        assertTrue(SkyRun.drawn(sky()).contains("path #ffc8c8c8"));

        SkyRun.aim(FrameSun.eqCoord.toHorizonCoord);
        SkyRun.frames(activity, 2);
        assertTrue(SkyRun.drawn(sky()).contains("bitmap 48x48"));
    }

    @Test
    public void draggingTheSkyPansWithInertia() {
        start();
        SkyRun.aim(new HorizonCoord(1.0, 0.5));
        // A drag 60 px right and 40 px up changes both azimuth and altitude within one frame.
        // Three more frames without touch still move the azimuth, so the pan carries on after
        // release.
        drag(sky(), 100, 300, 160, 260);
        SkyRun.frames(activity, 1);
        double az = SextantCamera.azRad();
        assertNotEquals(1.0, az, 0.01);
        assertNotEquals(0.5, SextantCamera.altRad(), 0.001);
        SkyRun.frames(activity, 3);
        assertNotEquals(az, SextantCamera.azRad(), 0.001);
    }

    @Test
    public void theCrosshairChargesAConstellationAndNamesTheStar() {
        start();
        NightSkyGlobals.setBayerEnabled(true);
        // An untagged star more than 20° up; 300 frames give the homing time to settle the
        // crosshair on it.
        Star s = upStar(false, 20 * deg);
        SextantHomingDynamics.lookAt(Jni.horizonCoord(s.id));
        SkyRun.frames(activity, 300);

        assertSame(s.constellation, SextantCamera.crosshairConstellation);
        assertTrue(StarsCatalog.chargedConstellations.contains(s.constellation));
        assertSame(s, SextantCamera.crosshairStar);
        TextView info = activity.findViewById(R.id.bayer_ref);
        assertEquals(View.VISIBLE, info.getVisibility());
        // The info line is the HR number, name, Bayer letter and constellation name, separated by
        // single spaces.
        assertEquals(s.getHR() + " " + s.name + " " + s.bayer + " " + s.constellation.name(), info.getText().toString());
        TextView alt = activity.findViewById(R.id.alt_deg);
        // The altitude shows as at least two digits and a degree sign, so 7 reads "07°".
        assertEquals(String.format(Locale.ENGLISH, "%02d°", SextantCamera.alt_deg()), alt.getText().toString());

        List<String> ops = SkyRun.drawn(sky());
        assertTrue(hasText(ops, s.bayer));
        assertTrue(hasText(ops, s.constellation.name()));
    }

    @Test
    public void theBrightnessDialSetsTheCutoffKeptAcrossStarts() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        SkyRun.frames(activity, 2);
        int shown = 0;
        // Summing v & 1 counts the entries with the lowest visibility bit set.
        for (int v : Jni.visibility) shown += v & 1;

        View dial = activity.findViewById(R.id.brightnessDial);
        // Dragging the brightness dial up from 80% to 20% of its height at x 10 raises the cutoff
        // to 345 ± 1. After two frames, more entries must have the lowest bit set.
        drag(dial, 10, 0.8f * dial.getHeight(), 10, 0.2f * dial.getHeight());
        int cutoff = StarsCatalog.getMag100cutoff();
        assertEquals(345, cutoff, 1);
        SkyRun.frames(activity, 2);
        int shownNow = 0;
        for (int v : Jni.visibility) shownNow += v & 1;
        assertTrue(shownNow > shown);

        // Pausing and stopping store the cutoff under brightness_cutoff. After the cutoff is
        // forced to 300, a new start must read the stored value back.
        controller.pause().stop();
        assertEquals(cutoff, prefs().getInt("brightness_cutoff", 0));
        StarsCatalog.setMag100cutoff(300);
        start();
        assertEquals(cutoff, StarsCatalog.getMag100cutoff());
    }

    @Test
    public void settingsApplyAndComeBackAtTheNextStart() {
        start();
        menu(R.id.action_settings);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prefs_container).getVisibility());
        // Each click flips one setting from its reset value: asterisms off, Milky Way on, Bayer on
        // and sound muted.
        for (String key : new String[]{"asterisms", "milkyway", "bayer", "sound"}) clickPreference(key);
        assertFalse(NightSkyGlobals.asterismsEnabled);
        assertTrue(NightSkyGlobals.milkywayEnabled);
        assertTrue(NightSkyGlobals.bayerEnabled());
        assertTrue(SoundEffects.isMuted());
        menu(android.R.id.home);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.prefs_container).getVisibility());

        // Puts the statics back to their reset values, so seeing the new values after the next
        // start shows they were read back from preferences.
        resetProcessState();
        start();
        assertFalse(NightSkyGlobals.asterismsEnabled);
        assertTrue(NightSkyGlobals.milkywayEnabled);
        assertTrue(NightSkyGlobals.bayerEnabled());
        assertTrue(SextantCamera.bayerEnabled);
        assertTrue(SoundEffects.isMuted());
    }

    @Test
    public void listSizeAndConstellationSetAreForPremiumUsersOnly() {
        start();
        menu(R.id.action_settings);
        clickPreference("stars_inventory");
        // Confirming the list-size dialog without premium opens the "Premium upgrade" dialog and
        // leaves the tagged stars at sample20.
        press((AlertDialog) ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Premium upgrade", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertSame(StarsCatalog.sample20, TagGroups.taggedStars);

        // commit writes synchronously, so the start that follows sees premium_paid as true.
        prefs().edit().putBoolean("premium_paid", true).commit();
        start();
        menu(R.id.action_settings);
        for (String key : new String[]{"stars_inventory", "constellations_set"}) {
            clickPreference(key);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(1);
            press(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        assertSame(StarsCatalog.nav58, TagGroups.taggedStars);
        assertEquals(1, prefs().getInt("stars_inventory", 0));
        // Recomputes the visible lists, so cns_visible reflects the constellation set just chosen.
        TagGroups.updateVisible(false);
        ArrayList<Constellation> beyondSample = new ArrayList<>(TagGroups.cns_visible);
        beyondSample.removeAll(StarsCatalog.constellations_sample);
        assertFalse(beyondSample.isEmpty());
    }

    @Test
    public void aboutShowsItsDialog() {
        start();
        menu(R.id.action_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("About", shadowOf(about).getTitle().toString());
    }

    @Test
    public void lookAtListsTheVisibleAndTurnsToTheTappedStar() {
        start();
        menu(R.id.action_lookat);
        assertTrue(overlay() instanceof LookatFragment);
        // The overlay view's second child is the altitude monitor, which must hold exactly one
        // child.
        LookAtFragAltMonitor monitor = (LookAtFragAltMonitor) ((ViewGroup) overlay().getView()).getChildAt(1);
        assertEquals(1, monitor.getChildCount());

        ArrayList<Star> stars = new ArrayList<>();
        for (Star s : TagGroups.taggedStars)
            if (s.isAboveHorizon && s.mag100 < StarsCatalog.getMag100cutoff()) stars.add(s);
        ArrayList<Constellation> cns = new ArrayList<>();
        for (Constellation c : StarsCatalog.constellations) if (c.labelEqCoord.isAboveHorizon) cns.add(c);
        ListView starsList = activity.findViewById(R.id.starslist);
        ListView cnsList = activity.findViewById(R.id.constellationslist);
        assertEquals(stars.size(), starsList.getAdapter().getCount());
        for (Star s : stars) assertTrue(position(starsList, s) >= 0);
        assertEquals(cns.size(), cnsList.getAdapter().getCount());

        Star target = (Star) starsList.getAdapter().getItem(starsList.getAdapter().getCount() - 1);
        // Tapping the last row must bring that star within the centre radius after 300 frames of
        // homing; the constellation tap must do the same for its label coordinate.
        starsList.performItemClick(null, starsList.getAdapter().getCount() - 1, 0);
        SkyRun.frames(activity, 300);
        assertTrue(nearCentre(target));

        Constellation cn = (Constellation) cnsList.getAdapter().getItem(0);
        cnsList.performItemClick(null, 0, 0);
        SkyRun.frames(activity, 300);
        double r = 0.02 * SextantCamera.projR();
        assertTrue(cn.labelEqCoord.toScreenCoord.mag() < r * r);
    }

    @Test
    public void dialsMoveTheSkyAndSyncResetsIt() {
        start();
        menu(R.id.action_dials);
        TextView timeLabel = activity.findViewById(R.id.timeLabel);
        TextView monthLabel = activity.findViewById(R.id.monthLabel);
        TextView latLabel = activity.findViewById(R.id.latLabel);
        double ut = FrameRealTime.getUt_hrs();
        String time = timeLabel.getText().toString(), month = monthLabel.getText().toString();
        double[] screen = Jni.screenCoords.clone();

        View timeDial = activity.findViewById(R.id.localTimeDial);
        // A drag from the dial's centre to its right edge must leave UT unchanged within 0.01 h. A
        // quarter turn then adds 6 h, wrapped by range24, so 20 h becomes 2 h.
        drag(timeDial, timeDial.getWidth() / 2f, timeDial.getWidth() / 2f, timeDial.getWidth(), timeDial.getWidth() / 2f);
        SkyRun.frames(activity, 60);
        assertEquals(ut, FrameRealTime.getUt_hrs(), 0.01);
        quarterTurn(timeDial);
        SkyRun.frames(activity, 60);
        assertEquals(AstroLib.range24(ut + 6), FrameRealTime.getUt_hrs(), 0.05);
        assertNotEquals(time, timeLabel.getText().toString());
        // The native screen coordinates copied before the turn must differ after it.
        assertFalse(Arrays.equals(screen, Jni.screenCoords));

        double sunRa = FrameSun.eqCoord.ra_hrs;
        quarterTurn(activity.findViewById(R.id.monthDial));
        SkyRun.frames(activity, 300);
        assertNotEquals(month, monthLabel.getText().toString());
        // A quarter turn of the month dial must move the Sun about 6 h of RA, a quarter of the
        // year, within 1 h.
        assertEquals(6, AstroLib.range24(FrameSun.eqCoord.ra_hrs - sunRa), 1.0);

        quarterTurn(activity.findViewById(R.id.latitudeDial));
        SkyRun.frames(activity, 60);
        // A quarter turn of the latitude dial, from the latitude reset before the test, must land
        // near 38.5°, and the label must match latNSasString.
        assertEquals(38.5, AssumedPosition.lat_deg(), 0.2);
        assertEquals(AssumedPosition.latNSasString(), latLabel.getText().toString());

        TimeZone zone = TimeZone.getDefault();
        // The default zone is changed only around the sync, and UT is compared with the current
        // hour in GMT, so the synced UT must not follow the device zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        menu(R.id.latdatetime_sync);
        TimeZone.setDefault(zone);
        // No location permission is granted here and the toast is sync_2; the location test below
        // grants permission and expects sync_1.
        assertEquals(activity.getString(R.string.sync_2), ShadowToast.getTextOfLatestToast());
        assertEquals(new GregorianCalendar(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY), FrameRealTime.getUt_hrs(), 0);
    }

    @Test
    public void recognizeStarsTurnsToTheQueryAndScoresListPicks() {
        start();
        practise(false, true);
        assertSame(RoteManager.RoteMode.RecognizeStars, RoteManager.mode());
        Star query = StarsCatalog.starById.get(RoteManager.queryStarId);
        SkyRun.frames(activity, 300);
        // Recognize mode turns the view to the query star by itself, and a 32×32 bitmap appears
        // among the draw ops.
        assertTrue(nearCentre(query));
        assertTrue(SkyRun.drawn(sky()).contains("bitmap 32x32"));

        ListView list = activity.findViewById(R.id.recognize_stars_list);
        list.performItemClick(null, position(list, query), 0);
        // The score reads "AV", the percentage right and the number of answers: one right gives
        // 100% (1), then one wrong gives 50% (2).
        assertEquals("AV  100% (1)", score());
        Star next = StarsCatalog.starById.get(RoteManager.queryStarId);
        // Picks row 0 unless the new query sits there, so this pick is always wrong.
        list.performItemClick(null, position(list, next) == 0 ? 1 : 0, 0);
        assertEquals("AV  50% (2)", score());
        View bar = activity.findViewById(R.id.scoreBar);
        // At 50% the score bar draws its rectangle at half the bar's width.
        assertTrue(SkyRun.drawn(bar).contains("rect #aaee1122 " + 0.5f * bar.getWidth()));
    }

    @Test
    public void recognizeConstellationsOutlinesTheQueryInRed() {
        start();
        practise(false, false);
        Constellation query = StarsCatalog.cnById.get(RoteManager.queryCnId);
        SkyRun.frames(activity, 300);
        // The query outline's colour depends on daylight: hue 0, value 0.8, saturation max(0.5,
        // 0.8 − daylight). For example, daylight 0.1 gives saturation 0.7.
        int red = Color.HSVToColor(new float[]{0, (float) Math.max(.5, .8f - FrameSun.daylight), .8f});
        assertTrue(SkyRun.drawn(sky()).contains(String.format("line #%08x", red)));

        ListView list = activity.findViewById(R.id.recognize_constellations_list);
        list.performItemClick(null, position(list, query), 0);
        assertEquals("AV  100% (1)", score());
        // Read before passing, because a pass moves on to a new query; the toast must then name
        // the constellation that was passed.
        String answer = StarsCatalog.cnById.get(RoteManager.queryCnId).name();
        activity.findViewById(R.id.pass_button).performClick();
        assertEquals("AV  50% (2)", score());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.format("That was %s", answer)));
    }

    @Test
    public void findStarsNamesTheStarAndScoresTheAim() {
        start();
        practise(true, true);
        Star query = StarsCatalog.starById.get(RoteManager.queryStarId);
        // Find mode shows the query's name. Aiming the crosshair there and committing scores 100%
        // of one.
        assertEquals(query.name, ((TextView) activity.findViewById(R.id.find_star_name)).getText().toString());
        SextantHomingDynamics.lookAt(Jni.horizonCoord(query.id));
        SkyRun.frames(activity, 300);
        assertSame(query, SextantCamera.crosshairStar);
        assertTrue(SkyRun.drawn(sky()).contains("bitmap 32x32"));
        activity.findViewById(R.id.commit_button).performClick();
        assertEquals("AV  100% (1)", score());
    }

    @Test
    public void findConstellationsNamesItAndScoresTheAim() {
        start();
        practise(true, false);
        Constellation query = StarsCatalog.cnById.get(RoteManager.queryCnId);
        assertEquals(query.name(), ((TextView) activity.findViewById(R.id.find_constellation_name)).getText().toString());
        SextantHomingDynamics.lookAt(Jni.horizonCoord(query.labelEqCoord.id));
        SkyRun.frames(activity, 300);
        activity.findViewById(R.id.commit_button).performClick();
        assertEquals("AV  100% (1)", score());
    }

    @Test
    public void passResetAndTheStoredModeAndNoCandidateLeft() {
        start();
        practise(true, true);
        activity.findViewById(R.id.pass_button).performClick();
        // A pass counts as a miss, giving 0% of one. av_reset clears the score to "--" with zero
        // answers, and the mode is stored as FindStars.
        assertEquals("AV  0% (1)", score());
        menu(R.id.av_reset);
        assertEquals("AV -- (0)", score());
        assertEquals("FindStars", prefs().getString("rote_mode", null));

        menu(android.R.id.home);
        menu(R.id.action_rote);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reopening the dialog must preselect the stored mode.
        assertTrue(((RadioButton) dialog.findViewById(R.id.findRB)).isChecked());
        assertTrue(((RadioButton) dialog.findViewById(R.id.starsRB)).isChecked());
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        menu(android.R.id.home);
        // With the cutoff at −200, choosing recognize stars must leave the overlay as
        // BaseFragment, the no-candidate case the test names.
        StarsCatalog.setMag100cutoff(-200);
        practise(false, true);
        assertTrue(overlay() instanceof BaseFragment);
    }

    @Test
    public void upgradeFindsNoStoreAndPremiumUsersGetTheirMenu() {
        start();
        menu(R.id.action_upgrade);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Under Robolectric no store connection exists, so the positive button shows the
        // no-connection toast. Premium stays false in memory and in preferences; the lookup
        // defaults to true, so only a stored false passes.
        assertEquals("No connection (Google Play). Try again later!", ShadowToast.getTextOfLatestToast());
        assertFalse(NightSkyGlobals.isPremium);
        assertFalse(prefs().getBoolean("premium_paid", true));

        prefs().edit().putBoolean("premium_paid", true).commit();
        start();
        // A PopupMenu supplies a fresh Menu for onCreateOptionsMenu to fill. With premium, the
        // upgrade item is absent and the subtitle reads Premium.
        Menu menu = new PopupMenu(activity, sky()).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.action_upgrade));
        assertTrue(menu.findItem(R.id.action_about) != null);
        assertEquals("Premium", activity.getSupportActionBar().getSubtitle().toString());
    }

    @Test
    public void theLatitudeComesFromTheDeviceAtStartAndSync() {
        // Grants coarse location and sets a last known network location, so start takes the
        // latitude from the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(-33.87);
        here.setLongitude(151.21);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        start();
        assertEquals(-33.87, AssumedPosition.lat_deg(), 1e-6);

        // The latitude is moved off, then sync restores the device value. 100 frames let it
        // settle, and the label rounds −33.87 to 34°S.
        AssumedPosition.setLat_rad(0.5);
        menu(R.id.action_dials);
        menu(R.id.latdatetime_sync);
        assertEquals(activity.getString(R.string.sync_1), ShadowToast.getTextOfLatestToast());
        SkyRun.frames(activity, 100);
        assertEquals(-33.87, AssumedPosition.lat_deg(), 1e-4);
        assertEquals("34°S", ((TextView) activity.findViewById(R.id.latLabel)).getText().toString());
    }

    @Test
    public void homeClosesTheOverlay() {
        start();
        menu(R.id.action_dials);
        assertTrue(overlay() instanceof DialsFragment);
        TextView timeLabel = activity.findViewById(R.id.timeLabel);
        String time = timeLabel.getText().toString();
        menu(android.R.id.home);
        assertTrue(overlay() instanceof BaseFragment);
        // Once home has closed the dials, changing UT must leave the old time label as it was.
        FrameRealTime.setUT(FrameRealTime.getUt_hrs() + 6);
        assertEquals(time, timeLabel.getText().toString());
    }

    @Test
    public void answersSoundUnlessMuted() throws Exception {
        start();
        // Reflection reaches SoundEffects' private static SoundPool, so its shadow can mark the
        // wrong-answer sound as loaded and record plays.
        Field field = SoundEffects.class.getDeclaredField("sp");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(null));
        pool.notifyResourceLoaded(R.raw.wrong, true);
        practise(false, true);
        ListView list = activity.findViewById(R.id.recognize_stars_list);
        // Row 0 unless the query is there, so the click is a wrong answer.
        int wrong = position(list, StarsCatalog.starById.get(RoteManager.queryStarId)) == 0 ? 1 : 0;
        list.performItemClick(null, wrong, 0);
        assertTrue(pool.wasResourcePlayed(R.raw.wrong));

        pool.clearPlayed();
        SoundEffects.setMuted(true);
        list.performItemClick(null, wrong, 0);
        // While muted, the same wrong click must play nothing.
        assertFalse(pool.wasResourcePlayed(R.raw.wrong));
    }
}


