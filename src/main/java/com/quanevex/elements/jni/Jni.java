/*
 * Bridges Java to a native library for star-catalog work. Stars and constellation boundaries are
 * appended to native storage under ids from a running counter. The catalog is then closed, which
 * sizes the shared per-body arrays. Each frame the visibility flags are rebuilt and passed to a
 * native routine with the sidereal time, observer position, camera direction and screen size. The
 * screen bounds, counter and arrays are static and shared by all callers, so setScreenBounds and
 * closeCatalog must run before frameUpdate.
 */
package com.quanevex.elements.jni;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.funclibs.AstroTimeFormatUtils;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.StarsCatalog;

import java.util.Date;

public class Jni {
    /**
     * Count of ids handed out so far; it is also the next id to hand out and the length used for
     * the per-body arrays.
     */
    public static int catalogBodiesTot = 0;
    public static int[] visibility;
    /**
     * Two doubles per body, allocated only in closeCatalog and null until then.
     */
    public static double[] screenCoords;

    private static boolean catalogClosed = false;
    static double screenWidth;
    static double screenHeight;

    static {
        // Runs when the class loads, so every native method here can rely on the library being
        // present.
        System.loadLibrary("native-lib");
    }

    public static native void appendStar(int catalogId, double ra_rad, double dec_rad, int mag100, double dRA_masyr
            , double dDec_masyr, boolean hasName);

    public static native void appendCN_Boundary(int cnNumber, int noCoords, double ra_rad, double dec_rad, double[] boundaryRas, double[] boundaryDecs);

    public static native void pnReduceCatalog(double j2000);

    public static native int selectedBoundary(double screenX, double screenY);

    /**
     * Both values are read by frameUpdate; until this is called they stay 0.0.
     */
    public static void setScreenBounds(double width, double height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Post-increment returns the old value, so ids run 0, 1, 2 and so on, and each is a valid
     * index into visibility and, doubled, into screenCoords.
     */
    public static int createCatalogId() {
        return catalogBodiesTot++;
    }

    public static void closeCatalog() {
        // Sized from the counter at this moment, so every body should be created before the
        // catalog is closed.
        screenCoords = new double[catalogBodiesTot * 2];
        visibility = new int[catalogBodiesTot];
        catalogClosed = true;
    }

    /**
     * Converts the date to the j2000 time value, then reads the native result as right ascension
     * at index 0 and declination at index 1.
     */
    public static EquatorialCoord getConstellationStarEqCoord(int catalogId, Date date) {
        double[] raDec = getConstellationStarEqCoord(catalogId, AstroTimeFormatUtils.j2000(date));
        return new EquatorialCoord(raDec[0], raDec[1]);
    }

    static native double[] getConstellationStarEqCoord(int catalogId, double j2000);

    public static void frameUpdate() {
        // A fresh all-zero array each frame means only ids in the asterisms of the currently
        // charged constellations are flagged 1; every other id stays 0.
        visibility = new int[catalogBodiesTot];
        for (Constellation constellation : StarsCatalog.chargedConstellations)
            for (int sId : constellation.asterismIds)
                visibility[sId] = 1;

        updateScreenCoords(catalogBodiesTot, visibility, screenCoords, FrameRealTime.gst_hrs(),
                AssumedPosition.lat_rad(), AssumedPosition.long_deg(), SextantCamera.lookAtCoord.azRad(), SextantCamera.lookAtCoord.altRad(),
                SextantCamera.projR(), screenWidth, screenHeight, StarsCatalog.getMag100cutoff());
    }

    private static native void updateScreenCoords(int catalogBodiesTot, int[] visibility, double[] screenCoords,
                                                  double gst_hrs, double lat_rad, double long_deg, double lookAt_az_rad, double lookAt_alt_rad, double projR,
                                                  double width, double height, int mag100cutoff);

    public static HorizonCoord horizonCoord(int catalogId) {
        double[] starData = getHorizonCoord(catalogId, FrameRealTime.gst_hrs(), AssumedPosition.lat_rad(),
                AssumedPosition.long_deg());
        return new HorizonCoord(starData[0], starData[1]);
    }

    private static native double[] getHorizonCoord(int catalogId, double gst_hrs,
                                                   double lat_rad, double long_deg);

    public static ScreenCoord[] getCN_BoundaryScreenCoords(int cnNumber) {
        double[] boundaryScreenCoords = getCN_BoundaryScreenCoords(cnNumber, FrameRealTime.gst_hrs(), AssumedPosition.lat_rad(),
                AssumedPosition.long_deg(), SextantCamera.lookAtCoord.azRad(), SextantCamera.lookAtCoord.altRad(), SextantCamera.projR());

        // triplets of (visible flag, x, y)
        ScreenCoord[] screenCoords = new ScreenCoord[boundaryScreenCoords.length/3];
        // Integer division drops any trailing values that do not fill a whole triplet.
        for (int i=0; i<screenCoords.length; i++) {
            // A positive flag keeps the point, otherwise the slot is null, so callers must
            // null-check. Example: [1, 100, 200, 0, 5, 6] gives ScreenCoord(100, 200) followed by
            // null.
            screenCoords[i] = boundaryScreenCoords[3*i] > 0
                    ? new ScreenCoord(boundaryScreenCoords[3*i + 1], boundaryScreenCoords[3*i + 2])
                    : null;
        }

        return screenCoords;
    }

    private static native double[] getCN_BoundaryScreenCoords(int cnNumber, double gst_hrs, double lat_rad, double long_deg, double az_rad, double alt_rad, double r);

}
