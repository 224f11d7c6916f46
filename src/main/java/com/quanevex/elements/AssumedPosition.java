/*
 * Holds one shared observer position (longitude in degrees, latitude in radians) as static state
 * for the whole app. Every setter stores the value and then calls the registered listeners. The
 * latitude setter also refreshes the sine, the cosine, the hemisphere flag and the
 * horizon-to-equatorial matrix that SextantCamera reads. The position can be saved to and restored
 * from SharedPreferences.
 */
package com.quanevex.elements;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.quanevex.elements.coords.spherical.SphericalTransformUtils;
import com.quanevex.elements.funclibs.AngleFormatUtils;

import java.util.Locale;

public class AssumedPosition {
    static final double pi_2 = Math.PI/2;
    static final double rad_deg = Math.PI/180;

    static double mLong_deg;
    static double mLat_rad;
    static double mLat_deg;

    public static double sinLat;
    public static double cosLat;
    public static boolean isNorthern;

    public static SphericalTransformUtils.STMat horizonEqST;

    static {
        // Longitude is set before latitude, and the latitude setter builds horizonEqST. Each
        // setter notifies listeners even at class load, when the slots are still null.
        setLong_deg(-0.0005d);
        setLat_rad(0.898440555961828);
    }

    public static double long_deg(){return mLong_deg;}
    public static double long_rad(){return mLong_deg * rad_deg;}
    public static void setLong_deg(double val){
        mLong_deg = val;
        notifyListeners();
    }

    public static double lat_rad(){ return mLat_rad; }

    public static double lat_deg(){ return mLat_deg; }

    public static void setLat_rad(double val){
        // Folds a latitude that runs past a pole back into range. For example, 2.0 rad is above
        // π/2 (about 1.5708), so it becomes π − 2 ≈ 1.1416.
        val = val > pi_2  ? Math.PI - val : val;
        val = val < -pi_2 ? -Math.PI - val : val;
        mLat_rad = val;
        mLat_deg = val / rad_deg;
        cosLat = Math.cos(mLat_rad);
        sinLat = Math.sin(mLat_rad);
        isNorthern = sinLat >= 0;

        // The matrix depends only on latitude. It is replaced with a new object, never changed in
        // place, so an object a caller already holds keeps the old latitude.
        horizonEqST = new SphericalTransformUtils.STMat(   -sinLat,   0, cosLat,
                                                                0,  -1,      0,
                                                           cosLat,  0, sinLat);
        notifyListeners();
    }

    public interface Listener{
        void onAssumedPositionChanged();
    }

    public static Listener widgetListener;
    public static Listener recyclerAdapterListener;
    public static Listener interceptsViewListener;

    /**
     * Each of the three slots is called only when it is set. Slots are called in a fixed order:
     * widget, recycler adapter, intercepts view.
     */
    static void notifyListeners(){
        if(widgetListener != null) widgetListener.onAssumedPositionChanged();
        if(recyclerAdapterListener != null) recyclerAdapterListener.onAssumedPositionChanged();
        if(interceptsViewListener != null) interceptsViewListener.onAssumedPositionChanged();
    }

    public static void retrieveFromPrefs(SharedPreferences prefs){
        // Keys that are missing fall back to the current values. Stored values go through float,
        // so they lose precision. Each setter fires the listeners, so a restore notifies twice.
        setLong_deg(prefs.getFloat("AP_long_deg", (float)mLong_deg));
        setLat_rad(prefs.getFloat("AP_lat_rad", (float)mLat_rad));
    }

    public static void saveToPrefs(SharedPreferences.Editor prefsEditor){
        prefsEditor.putFloat("AP_long_deg", (float)mLong_deg);
        prefsEditor.putFloat("AP_lat_rad", (float)mLat_rad);
        // commit() writes synchronously on the calling thread.
        prefsEditor.commit();
    }

    public static String toString_degMin(){
        return "AP: "+AngleFormatUtils.latToString_degMin(mLat_deg)+" "+AngleFormatUtils.longToString_degMin(mLong_deg);
    }

    /**
     * Gives the great-circle distance from the assumed position to the point under a body, with
     * ra_deg used as that point's longitude. The central angle in radians becomes arcminutes, one
     * nautical mile each. For example, an angle of π/2 gives 180·60·0.5 = 5400 NM.
     */
    public static double distanceNM(double dec_deg, double ra_deg){
        double dec_rad = dec_deg * Math.PI/180;
        double GHA_rad = (mLong_deg - ra_deg) * rad_deg;
        return 180*60 * (Math.acos(Math.sin(mLat_rad)*Math.sin(dec_rad) + Math.cos(mLat_rad)*Math.cos(dec_rad)*Math.cos(GHA_rad)) / Math.PI);
    }

    public static void syncUserLat(Location l) {
        if (l != null) {
            // Only latitude comes from the fix; longitude is left unchanged.
            AssumedPosition.setLat_rad(Math.PI * l.getLatitude() / 180d);
        } else {
            Log.d("nbr", "AssumedPosition.syncUserLat no location fix");
        }
    }

    public static String latNSasString(){
        // Latitude is rounded to whole degrees. Zero is not above 0, so it prints "0°S". For
        // example, −33.6 rounds to −34, which prints "34°S".
        long l = Math.round(lat_deg());
        return l > 0
                ? String.format(Locale.ENGLISH,"%d°N", l)
                : String.format(Locale.ENGLISH,"%d°S", -l);
    }

}
