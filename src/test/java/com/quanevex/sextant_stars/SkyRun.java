/*
 * Drives MainActivity under Robolectric for tests. start brings the activity up, frames runs the
 * sky view's draw-then-idle loop, aim turns the static SextantCamera toward a horizon coordinate,
 * and drawn records one draw pass as strings. The camera and the StarsCatalog flag are static, so
 * aim affects every later frame. Call start before frames or drawn, which read the laid-out view
 * sizes.
 */
package com.quanevex.sextant_stars;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.starcatalog.StarsCatalog;

import com.quanevex.nightsky20.R;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does and runs the sky's frame loop. */
public class SkyRun {

    public static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** SkyView posts each frame from onDraw: draw it, then let the main looper run that frame. */
    public static void frames(Activity activity, int count) {
        // Runs pending main-looper work before the view's size is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View sky = activity.findViewById(R.id.skyview);
        Canvas canvas = new Canvas(Bitmap.createBitmap(sky.getWidth(), sky.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            sky.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Turns the camera to h, as a drag would. */
    public static void aim(HorizonCoord h) {
        // Each axis turns by the gap between current and target, e.g. azimuth 1.0 rad toward 0.4
        // rad gives 0.6; the two axes subtract in opposite orders.
        SextantCamera.azimuthRotate(SextantCamera.azRad() - h.azRad());
        SextantCamera.altitudeRotate(h.altRad() - SextantCamera.altRad());
        // Set after turning, so the next frame sees the flag with the new aim.
        StarsCatalog.forceMappingsUpdate = true;
    }

    /** What one draw of the view puts on the canvas: "kind colour [text]" per call. */
    public static List<String> drawn(View view) {
        final List<String> ops = new ArrayList<>();
        // Only these overloads are recorded; any other canvas call draws to the bitmap and leaves
        // no entry.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            // ARGB as eight hex digits, e.g. opaque white gives #ffffffff.
            String colour(Paint p) { return String.format("#%08x", p.getColor()); }
            @Override public void drawText(String text, float x, float y, Paint p) { ops.add("text " + colour(p) + " " + text); }
            @Override public void drawCircle(float x, float y, float r, Paint p) { ops.add("circle " + colour(p)); }
            @Override public void drawLine(float x0, float y0, float x1, float y1, Paint p) { ops.add("line " + colour(p)); }
            // Records the width, e.g. left 10 and right 110 gives 100.0.
            @Override public void drawRect(float l, float t, float r, float b, Paint p) { ops.add("rect " + colour(p) + " " + (r - l)); }
            @Override public void drawPath(Path path, Paint p) { ops.add("path " + colour(p)); }
            @Override public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { ops.add("bitmap " + b.getWidth() + "x" + b.getHeight()); }
            @Override public void drawBitmap(Bitmap b, float x, float y, Paint p) { ops.add("bitmap " + b.getWidth() + "x" + b.getHeight()); }
        };
        view.draw(canvas);
        return ops;
    }
}
