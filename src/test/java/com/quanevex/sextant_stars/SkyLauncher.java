package com.quanevex.sextant_stars;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs MainActivity under Robolectric, lets the SkyView frame loop run through the
 * fade-in and writes the window to target/sky.png. Not part of the test run:
 * mvn -q test -Dtest=SkyLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h640dp-xhdpi")
public class SkyLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = SkyRun.start();
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // SkyView posts its next frame from onDraw: draw, then let the main looper run that frame.
        for (int frame = 0; frame < 250; frame++) {
            window.draw(new Canvas(bitmap));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/sky.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote target/sky.png");
    }
}
