/*
 * Holds the tagged star set and the tagged constellation set as shared static state, filters them
 * into visible lists, and picks random quiz targets from those lists. The mode setters switch
 * which StarsCatalog list is tagged and clear flags on the outgoing list first. Both pickers read
 * only stars_visible and cns_visible, so updateVisible must run after a mode change before a pick
 * reflects it.
 */
package com.quanevex.sextant_stars.data;

import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;

import java.util.ArrayList;

public class TagGroups {
    /**
     * Assigned directly from a StarsCatalog list in setTaggedStarsMode, so it refers to the
     * catalog's own list and Star objects.
     */
    public static ArrayList<Star> taggedStars = new ArrayList<>();
    private static ArrayList<Constellation> taggedConstellations = new ArrayList<>();

    public static ArrayList<Star> stars_visible = new ArrayList<>();
    public static ArrayList<Constellation> cns_visible = new ArrayList<>();

    /**
     * A star counts as visible only if it is above the horizon and its mag100 is strictly below
     * the current cutoff. Constellations are judged by their label coordinate alone. When the flag
     * is true, every catalog constellation is checked and tagging is ignored. New lists are
     * allocated rather than cleared, so a reference taken earlier keeps its old contents.
     */
    public static void updateVisible(boolean constellationsGroup_ALL) {
        stars_visible = new ArrayList<>();
        for (Star s : taggedStars)
            if (s.isAboveHorizon)
                if (s.mag100 < StarsCatalog.getMag100cutoff())
                    stars_visible.add(s);

        cns_visible = new ArrayList<>();
        if (constellationsGroup_ALL) {
            for (Constellation c : StarsCatalog.constellations)
                if (c.labelEqCoord.isAboveHorizon)
                    cns_visible.add(c);
        } else
            for (Constellation c : taggedConstellations)
                if (c.labelEqCoord.isAboveHorizon)
                    cns_visible.add(c);
    }


    /**
     * Leaves out the previous id so the same star is not asked twice in a row, and returns -1 when
     * no other visible star exists. Example: visible ids {5, 9, 12} with previous 9 give
     * candidates {5, 12}; a random value of 0.7 gives index (int)1.4 = 1, which picks 12.
     */
    public static int newQueryStarId(int previousQueryStarId) {
        ArrayList<Integer> visibleStarIds = new ArrayList<>();
        for (Star star : stars_visible)
            if (star.id != previousQueryStarId)
                visibleStarIds.add(star.id);

        int queryStarId;
        int sizeOfList = visibleStarIds.size();
        if (sizeOfList == 0) queryStarId = -1;
        else {
            int index = (int) (Math.random() * sizeOfList);
            queryStarId = visibleStarIds.get(index);
        }
        return queryStarId;
    }

    /**
     * Works like newQueryStarId but also requires the label's altitude from Jni.horizonCoord to be
     * above 10 degrees. A constellation can therefore be in cns_visible yet never be picked.
     */
    public static int newQueryConstellationId(int previousQueryConstellationId) {
        int queryCnId;
        ArrayList<Integer> visibleCnsIds = new ArrayList<>();
        for (Constellation cn : cns_visible)
            if (cn.id != previousQueryConstellationId)
                if (Jni.horizonCoord(cn.labelEqCoord.id).altDeg() > 10.0)
                    visibleCnsIds.add(cn.id);

        int sizeOfList = visibleCnsIds.size();
        if (sizeOfList == 0) queryCnId = -1;
        else {
            int index = (int) (Math.random() * sizeOfList);
            queryCnId = visibleCnsIds.get(index);
        }
        return queryCnId;
    }

    /**
     * Resets crosshairCharge on the outgoing list before the switch. Mode 0 selects the sample
     * list, and any other value selects the full list.
     */
    public static void setTaggedConstellationsMode(int mode) {
        for (Constellation cn : taggedConstellations)
            cn.crosshairCharge = 0;
        taggedConstellations = mode == 0 ? StarsCatalog.constellations_sample : StarsCatalog.constellations;
    }

    /**
     * Mode 1 selects nav58, mode 2 selects iau280, and any other value selects sample20. Flags are
     * cleared on the old list before they are set on the new one, so a star in both lists ends up
     * tagged.
     */
    public static void setTaggedStarsMode(int mode) {
        for (Star s : taggedStars) {
            s.isTagged = false;
            s.crosshairCharge = 0;
        }
        switch (mode) {
            case 1:
                taggedStars = StarsCatalog.nav58;
                break;
            case 2:
                taggedStars = StarsCatalog.iau280;
                break;
            default:
                taggedStars = StarsCatalog.sample20;
        }
        for (Star s : taggedStars)
            s.isTagged = true;
    }
}
