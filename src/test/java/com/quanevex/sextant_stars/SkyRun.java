package com.quanevex.sextant_stars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quanevex.nightsky20.R;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Starts the app as a user does and runs the sky's frame loop. */
public class SkyRun {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** SkyView posts each frame from onDraw: draw it, then let the main looper run that frame. */
    public static void frames(Activity activity, int count) {
        View sky = activity.findViewById(R.id.skyview);
        Canvas canvas = new Canvas(Bitmap.createBitmap(sky.getWidth(), sky.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            sky.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
