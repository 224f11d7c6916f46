/*
 * Writes constellation names at each label position in a skewed, semi-transparent font. Only
 * charged constellations are named, and each fades with its crosshair charge. In
 * FindConstellations mode no names are shown. In RecognizeConstellations mode the queried
 * constellation's name is held back. With Bayer labels off, only constellations that have an
 * asterism get a name, and only while asterisms are on. Names are shifted left by an estimate from
 * their length.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.ConstellationLabel;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.RoteManager;

public class ConstellationNamesRenderer {
    // -----------------------------------------------------
    //   Class
    // -----------------------------------------------------
    static final Paint paint = new Paint() {{
        // The alpha byte here is replaced per constellation at render time.
        setColor(0xAA9798C4);
        // A negative skew slants the text like italics.
        setTextSkewX(-0.3f);
    }};



    // -----------------------------------------------------
    //   Public methods
    // -----------------------------------------------------

    public static void render(Canvas c) {
        if (RoteManager.mode() == RoteManager.RoteMode.FindConstellations) return;
        if (!NightSkyGlobals.bayerEnabled() && !NightSkyGlobals.asterismsEnabled) return;

        float mRange = c.getWidth()/100f;
        paint.setStrokeWidth(mRange * 0.3f);

        // 1.3 × textHeight1 of the canvas height, so names are larger than Bayer letters.
        float textHeight = 1.3f * NightSkyGlobals.textHeight1 * c.getHeight();
        paint.setTextSize(textHeight);
        
        for (Constellation constellation : StarsCatalog.chargedConstellations) {
            // In RecognizeConstellations mode the queried constellation is not named, so the
            // answer is not shown on the sky.
            boolean labelCheat = RoteManager.mode() == RoteManager.RoteMode.RecognizeConstellations &&
                    RoteManager.isQueryConstellation(constellation.id);
            if (labelCheat) continue;

            ConstellationLabel label = constellation.labelEqCoord;
            if (label.toScreenCoord == null)
                continue;

            // With Bayer labels off, a constellation is named only when asterisms are on and it
            // has one to draw.
            if (!NightSkyGlobals.bayerEnabled() &&
                    (!NightSkyGlobals.asterismsEnabled || constellation.asterism == null))
                continue;

            // Alpha must follow any setColor. Here the colour is fixed, so only the
            // per-constellation alpha changes.
            paint.setAlpha((int) (180 * constellation.crosshairCharge));

            // The left shift is 0.3 × length × height: a 5-letter name at 40 px text moves 60 px
            // left, a rough centring made without measuring the text.
            float fudge = constellation.name().length() * textHeight;
            c.drawText(constellation.name(),
                    label.toScreenCoord.x - 0.3f*fudge, label.toScreenCoord.y, paint);
        }
    }
}
