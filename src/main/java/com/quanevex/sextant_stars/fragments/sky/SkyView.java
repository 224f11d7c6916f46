/*
 * Shows the animated sky. Drags rotate the shared SextantCamera, and frameLoop advances every
 * per-frame model before invalidating. onDraw paints a background that depends on daylight, passes
 * the canvas size and projection radius on, moves the origin to the centre, and calls the
 * renderers back to front so later layers cover earlier ones. Each onDraw posts the next frameLoop
 * run, and that run calls invalidate, so update and draw keep alternating while the view is drawn.
 * Renderers read the camera and frame state that frameLoop has just updated, all through static
 * classes.
 */
package com.quanevex.sextant_stars.fragments.sky;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.quanevex.android.TouchDragger;
import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.SextantHomingDynamics;
import com.quanevex.elements.frame.FrameEcliptic;
import com.quanevex.elements.frame.FrameMilkyWay;
import com.quanevex.elements.frame.FrameMoon;
import com.quanevex.elements.frame.FramePlanets;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.StarsCatalog;
import com.quanevex.nightsky20.R;
import com.quanevex.sextant_stars.NightSkyGlobals;
import com.quanevex.sextant_stars.fragments.dials_overlay.DialsEasing;
import com.quanevex.sextant_stars.fragments.sky.renderers.AsterismsRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.BayerRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.BoundariesRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.CelestialSouthRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.CompassPointsRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.ConstellationNamesRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.CrosshairRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.CrosshairStarMarker;
import com.quanevex.sextant_stars.fragments.sky.renderers.EclipticRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.HorizonRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.MilkyWayRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.MoonRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.PlanetsRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.RecognizeBoundary;
import com.quanevex.sextant_stars.fragments.sky.renderers.SelectionArrowRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.StarNamesRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.SunRenderer;
import com.quanevex.sextant_stars.fragments.sky.renderers.WhiteStars;
import com.quanevex.sextant_stars.fragments.sky.renderers.YellowStars;
import com.quanevex.sextant_stars.fragments.sky.renderers.ZenithRenderer;

public class SkyView extends View {

    /**
     * This is the delay from the end of one draw to the next model update, so a real frame also
     * includes update and draw time.
     */
    private final int FRAME_INTERVAL = 10; // in mS
    private TouchDragger cameraGimbal = null;

    private CompassPointsRenderer compassPoints;
    private SunRenderer sun;

    private SelectionArrowRenderer selectedStarArrow;
    private CrosshairStarMarker crosshairStarMarker;



    public SkyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // These renderers need resources or drawables from the context, so they are instances
        // built here. The other renderers are used statically.
        compassPoints = new CompassPointsRenderer(getResources());
        sun = new SunRenderer(ContextCompat.getDrawable(context, R.drawable.soleil));
        selectedStarArrow = new SelectionArrowRenderer(ContextCompat.getDrawable(context, R.mipmap.location_query));
        crosshairStarMarker = new CrosshairStarMarker(ContextCompat.getDrawable(context, R.mipmap.location));

        cameraGimbal = new TouchDragger(this, new TouchDragger.OnDragListener() {
            @Override
            public void dXMove(float dX) {
                // Drag deltas are scaled by 0.01, so a 100 px drag passes 1.0 to azimuthRotate.
                // dYMove scales the same way.
                SextantCamera.azimuthRotate(dX * 0.01f);
            }

            @Override
            public void dYMove(float dY) {
                SextantCamera.altitudeRotate(dY * 0.01f);
            }

            @Override
            public void onTouchDown() {
                // A new touch clears any pending homing targets before the drag moves the camera.
                SextantHomingDynamics.cancelTargets();
            }
        });

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the dragger does not consume fall through to the default View handling.
        if (cameraGimbal == null)
            return super.onTouchEvent(event);
        if (!cameraGimbal.onTouchEvent(event))
            return super.onTouchEvent(event);
        return true;
    }


    final private String DEBUG_TAG = "nbr";

    private Runnable frameLoop = new Runnable() {
        @Override
        public void run() {
            // All three updates always run, because |= evaluates its right side every time, unlike
            // ||. A true from an earlier source cannot skip a later one.
            boolean motionSensed = cameraGimbal.update();
            motionSensed |= DialsEasing.update();
            motionSensed |= SextantHomingDynamics.update();

            // The combined flag tells the star catalog whether anything moved this frame.
            StarsCatalog.frameUpdate(motionSensed);

            // The camera updates after every motion source has acted and before the sun, moon,
            // ecliptic, Milky Way, planet and real-time frames are updated.
            SextantCamera.frameUpdate();

            FrameSun.frameUpdate();
            FrameMoon.frameUpdate();
            FrameEcliptic.frameUpdate();
            FrameMilkyWay.frameUpdate();
            FramePlanets.frameUpdate();
            FrameRealTime.frameUpdate();

            // Schedules onDraw, which posts the next frameLoop run.
            invalidate();
        }
    };


    public TextView benchmarkField = null;
    int frameCount = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that builds the view, and frameLoop
     * runs there.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDraw(Canvas c) {
        // The native side gets the canvas size on every frame, before any projection is done.
        Jni.setScreenBounds(c.getWidth(), c.getHeight());
        final float hue = 212;
        // Hue 212, saturation 0.2, and brightness equal to FrameSun.daylight: daylight 0 gives
        // black, and higher values give a brighter pale blue.
        float[] colors = { hue, 0.2f, (float)(FrameSun.daylight) };
        c.drawColor(Color.HSVToColor(colors));

        // The projection radius is projRFactor of the width, e.g. 648 px on a 1080 px canvas.
        SextantCamera.setProjR( NightSkyGlobals.projRFactor*c.getWidth() );

        // The origin moves to the view centre, so every renderer below draws in centred
        // coordinates. restore undoes this.
        c.save();
        c.translate(0.5f*getWidth(), 0.5f*getHeight());

        // mRange is one percent of the width, 10.8 px on a 1080 px canvas.
        final float mRange = c.getWidth()/100f;
        // The Milky Way is drawn twice, with 12 and then 8 mRange, about 130 and 86 px on a 1080
        // px canvas.
        MilkyWayRenderer.render(c, 12 * mRange);
        MilkyWayRenderer.render(c, 8 * mRange);

        // Constellation lines and labels go first, then the star layers, then named objects and
        // the sun, so bodies sit over the lines.
        EclipticRenderer.render(c);
        BoundariesRenderer.render(c);
        RecognizeBoundary.render(c);
        AsterismsRenderer.render(c);
        ConstellationNamesRenderer.render(c);

        WhiteStars.render(c);
        YellowStars.render(c);

        BayerRenderer.render(c);
        PlanetsRenderer.render(c);
        MoonRenderer.render(c);
        StarNamesRenderer.render(c);
        sun.render(c);

        // The horizon fill comes after the sky objects so it covers what is below the horizon. The
        // compass labels follow so they sit on the ground.
        CelestialSouthRenderer.render(c);
        HorizonRenderer.render(c);
        compassPoints.render(c);

        ZenithRenderer.render(c);
        selectedStarArrow.render(c);
        crosshairStarMarker.render(c);

        // The crosshair is drawn last so nothing covers it at the centre.
        CrosshairRenderer.render(c);

        // Undoes the centring translate. The next frameLoop run is then posted FRAME_INTERVAL ms
        // later.
        c.restore();

        // Run next frame
        handler.postDelayed(frameLoop, FRAME_INTERVAL);
    }


}
