/*
 * Runs a static quiz over the tagged stars and constellations. setMode picks one of four quiz
 * kinds and calls newQuery. newQuery draws the next star or constellation id from TagGroups;
 * recognize modes turn the camera to the target, and find modes send its name to the listener. The
 * user answers through listItemClicked (recognize modes) or onMatchSubmit (crosshair, find modes),
 * or skips with pass. Each answer updates the score stored on the current mode constant and
 * notifies the listener. All state is static and shared, and setMode does nothing beyond clearing
 * the query until a listener is set.
 */
package com.quanevex.sextant_stars;

import android.content.res.Resources;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.SextantHomingDynamics;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.data.TagGroups;

public class RoteManager {
    /**
     * These English defaults stay in use until loadResourceStrings replaces them; the %s strings
     * are filled with String.format.
     */
    static String thatWasString = "That was %s";
    static String passString = "PASS!";
    static String correctString = "CORRECT!";
    static String wrongString = "Wrong";
    static String tryAgainString = "Try again!";
    static String thatIsString = "That's %s";

    /**
     * A value of -1 means there is no current target; clearQuery resets both ids to -1.
     */
    public static int queryStarId = -1;
    public static int queryCnId = -1;
    public enum RoteMode {
        Off(""), RecognizeStars("Recognize Stars"),
        RecognizeConstellations("Recognize Constellations"),
        FindStars("Find Stars"), FindConstellations("Find Constellations");

        /**
         * The counters live on each enum constant, so every mode keeps its own score across mode
         * switches until av_reset.
         */
        int correctResponses = 0, wrongResponses = 0;
        public String description;
        private RoteMode(String desc) {
            description = desc;
        }
        public void av_reset() {
            correctResponses = 0;
            wrongResponses = 0;
            // Resetting the score also plays the correct sound.
            SoundEffects.correct();
        }
        public int correctPercent() {
            if (correctResponses + wrongResponses > 0) {
                // This is integer division, so the result truncates: 2 correct of 3 gives 200 / 3
                // = 66.
                return correctResponses * 100 / (correctResponses + wrongResponses);
            } else return 0;
        }
        public int posedTotal() { return correctResponses + wrongResponses; }
    }
    /**
     * Until setMode runs, the quiz starts in RecognizeStars.
     */
    static RoteMode m_mode = RoteManager.RoteMode.RecognizeStars;
    private static RMListener m_listener;

    public static boolean isQueryStar(int starId) {
        return starId == queryStarId;
    }
    public static void clearQuery() {
        queryStarId = -1;
        queryCnId = -1;
    }
    public static boolean isQueryConstellation(int cnId) {
        return cnId == queryCnId;
    }

    public interface RMListener {
        void configMode();
        void handleNullQuery();
        void scoreChanged(String stateName);
        void setFindStar(String starName);
        void setFindConstellation(String cnName);
    }

    public static void setListener(RMListener _listener) { // is there a garbage collection concern?
        m_listener = _listener;
    }

    public static void loadResourceStrings(Resources r) {
        passString = r.getString(R.string.rm_pass);
        thatWasString = r.getString(R.string.rm_that_was);
        correctString = r.getString(R.string.rm_correct);
        wrongString = r.getString(R.string.rm_wrong);
        tryAgainString = r.getString(R.string.rm_try_again);
        thatIsString = r.getString(R.string.rm_that_is);
        // Off keeps its empty description.
        RoteMode.FindConstellations.description = r.getString(R.string.rote_find_constellations);
        RoteMode.RecognizeConstellations.description = r.getString(R.string.rote_recognize_constellations);
        RoteMode.FindStars.description = r.getString(R.string.rote_find_stars);
        RoteMode.RecognizeStars.description = r.getString(R.string.rote_recognize_stars);
    }

    public static void pass() {
        // A pass counts as a wrong response.
        m_mode.wrongResponses += 1;
        String s = passString;
        // Recognize modes reveal the skipped target's name and play the seek sound; find modes
        // only play the pass sound.
        if (m_mode == RoteMode.RecognizeStars) {
            s = s + "\n" + String.format(thatWasString,
                    StarsCatalog.starById.get(queryStarId).name);
            SoundEffects.seek();
        } else if (m_mode == RoteMode.RecognizeConstellations) {
            s = s + "\n" + String.format(thatWasString,
                    StarsCatalog.cnById.get(queryCnId).name());
            SoundEffects.seek();
        } else {
            SoundEffects.pass();
        }
        if (m_listener != null) m_listener.scoreChanged(s);
        // The listener sees the pass message before the next target is drawn.
        newQuery();
    }

    public static RoteMode mode() {
        return m_mode;
    }
    public static boolean modeIsFind(RoteManager.RoteMode mode) {
        return mode == RoteManager.RoteMode.FindConstellations || mode == RoteManager.RoteMode.FindStars;
    }
    public static boolean modeIsStars(RoteManager.RoteMode mode) {
        return mode == RoteManager.RoteMode.FindStars || mode == RoteManager.RoteMode.RecognizeStars;
    }
    /**
     * The two checkboxes map to modes as follows: both checked gives FindStars, find only gives
     * FindConstellations, neither gives RecognizeConstellations, and stars only gives
     * RecognizeStars.
     */
    public static void interpretRadioLogic(boolean findChecked, boolean starsChecked) {
        if (findChecked && starsChecked)
            setMode(RoteManager.RoteMode.FindStars);
        else if (findChecked && !starsChecked)
            setMode(RoteMode.FindConstellations);
        else if (!findChecked && !starsChecked)
            setMode(RoteMode.RecognizeConstellations);
        else setMode(RoteMode.RecognizeStars);
    }
    public static void setMode(RoteMode mode) {
        clearQuery();
        // The query is already cleared, but without a listener the mode stays unchanged.
        if (m_listener == null) return;
        m_mode = mode;
        // Choosing Off only clears the query, with no configuration, new target or sound.
        if (m_mode != RoteMode.Off) {
            m_listener.configMode();
            newQuery();

            if (RoteManager.modeIsFind(m_mode)) {
                SoundEffects.correct();
            } else {
                SoundEffects.seek();
            }
        }
    }

    public static void newQuery() { // generates a new query
        // Off has no case, so no target is drawn.
        switch (m_mode) {
            case RecognizeStars:
                // The previous id is passed in, and -1 back means TagGroups has no target, which
                // the listener handles through handleNullQuery.
                queryStarId = TagGroups.newQueryStarId(queryStarId);
                if (queryStarId != -1) {
                    // The camera homes on the star's horizon coordinate, and the user then names
                    // it from the list.
                    SextantHomingDynamics.lookAt(Jni.horizonCoord(queryStarId));
                } else if (m_listener != null) m_listener.handleNullQuery();
                break;
            case FindStars:
                queryStarId = TagGroups.newQueryStarId(queryStarId);
                if (queryStarId != -1) {
                    if (m_listener != null) m_listener.setFindStar(
                            StarsCatalog.starById.get(queryStarId).name);
                } else if (m_listener != null) m_listener.handleNullQuery();
                break;
            case RecognizeConstellations:
                queryCnId = TagGroups.newQueryConstellationId(queryCnId);
                if (queryCnId != -1) {
                    // A constellation is aimed at through the id of its label coordinate.
                    SextantHomingDynamics.lookAt(Jni.horizonCoord(StarsCatalog.cnById.get(queryCnId).labelEqCoord.id));
                } else if (m_listener != null) m_listener.handleNullQuery();
                break;
            case FindConstellations:
                queryCnId = TagGroups.newQueryConstellationId(queryCnId);
                if (queryCnId != -1) {
                    if (m_listener != null) m_listener.setFindConstellation(
                            StarsCatalog.cnById.get(queryCnId).name());
                } else if (m_listener != null) m_listener.handleNullQuery();
                break;
        }
    }

    /**
     * FindStars checks the star under the crosshair, and every other mode takes the constellation
     * branch. Nothing under the crosshair, or a constellation without a label coordinate, returns
     * without scoring.
     */
    public static void onMatchSubmit() { // handles response to crosshair centered match submission
        String labelStr;
        boolean match;
        if (m_mode == RoteMode.FindStars) {
            Star centeredStar = SextantCamera.crosshairStar;
            if (centeredStar == null) return;
            match = centeredStar.id == queryStarId;
            labelStr = centeredStar.name;
        } else { // constellations
            Constellation centeredCn = SextantCamera.crosshairConstellation;
            if (centeredCn == null) return;
            if (centeredCn.labelEqCoord == null) return;
            labelStr = centeredCn.name();
            match = centeredCn.id == queryCnId;
        }
        // A correct answer draws a new target; a wrong one keeps the same target so the user can
        // retry.
        if (match) {
            m_mode.correctResponses += 1;
            if (m_listener != null) m_listener.scoreChanged(correctString);
            SoundEffects.correct();
            newQuery();
        } else {
            m_mode.wrongResponses += 1;
            if (m_listener != null) m_listener.scoreChanged(
                    wrongString + ". " + String.format(thatIsString, labelStr)
                    + "\n" + tryAgainString);
            SoundEffects.wrong();
        }
    }

    /**
     * The index refers to the currently visible list in TagGroups and must lie within it.
     */
    public static void listItemClicked(int index) {
        boolean match = false;
        if (m_mode == RoteMode.RecognizeStars) {
            match = TagGroups.stars_visible.get(index).id == queryStarId;
        } else {
            match = TagGroups.cns_visible.get(index).id == queryCnId;
        }
        if (match) {
            m_mode.correctResponses += 1;
            if (m_listener != null) m_listener.scoreChanged(correctString);
            // A correct answer in list mode plays the seek sound, which is also the cue setMode
            // uses for recognize modes.
            SoundEffects.seek();
            newQuery();
        } else {
            m_mode.wrongResponses += 1;
            if (m_listener != null) m_listener.scoreChanged(wrongString + ". " + tryAgainString);
            SoundEffects.wrong();
        }
    }
}
