/*
 * Writes the name of each tagged star beside it, with opacity taken from the star's
 * crosshairCharge. Nothing is drawn in FindStars mode, and the current query star's name is
 * skipped.
 */
package com.quanevex.sextant_stars.fragments.sky.renderers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.quanevex.elements.starcatalog.Star;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.RoteManager;
import com.quanevex.sextant_stars.data.TagGroups;

public class StarNamesRenderer {
    final static Paint paint = new Paint() {{
        setColor(0xFFFFFF00);
    }};

    public static void render(Canvas c) {
        // FindStars mode shows no names at all.
        if (RoteManager.mode() == RoteManager.RoteMode.FindStars) {
            return;
        }
        float textSize = NightSkyGlobals.textHeight1 * c.getHeight();
        paint.setTextSize(textSize);
        // Names start one text height left of and above the star, e.g. 30px each way with 30px
        // text.
        float offset = -textSize;

        for (Star s : TagGroups.taggedStars) {
            if (s.toScreenCoord != null && !RoteManager.isQueryStar(s.id)) {
                // A charge of 1 gives alpha 240, and 0.5 gives 120.
                paint.setAlpha((int) (s.crosshairCharge * 240d));
                c.drawText(s.name, s.toScreenCoord.x + offset, s.toScreenCoord.y + offset, paint);
            }
        }
    }
}
