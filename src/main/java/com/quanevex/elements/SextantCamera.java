/*
 * Keeps the view direction as static azimuth/altitude state and turns it into a camera rotation
 * used to project horizon coordinates onto the screen. frameUpdate runs the per-frame crosshair
 * work in a fixed order. First it finds the sky coordinate under the crosshair from the camera
 * direction and AssumedPosition. Then it picks the constellation holding that coordinate. Then it
 * picks the nearest eligible star of that constellation, sets the Sun and Moon flags, and calls
 * the listeners.
 */
package com.quanevex.elements;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.coords.spherical.SphericalCoord;
import com.quanevex.elements.coords.spherical.SphericalTransformUtils;
import com.quanevex.elements.frame.FrameEquatorialCoord;
import com.quanevex.elements.frame.FrameMoon;
import com.quanevex.elements.frame.FrameRealTime;
import com.quanevex.elements.frame.FrameSun;
import com.quanevex.elements.funclibs.Utils;
import com.quanevex.elements.jni.Jni;
import com.quanevex.elements.starcatalog.Constellation;
import com.quanevex.elements.starcatalog.Star;
import com.quanevex.elements.starcatalog.StarsCatalog;

public class SextantCamera {
    static final double twopi = 2.0*Math.PI;
    static final double halfpi = Math.PI/2 ;

    public static boolean doSunCrosshairUpdate = false;
    public static boolean doMoonCrosshairUpdate = false;
    public static boolean doCrosshairStarCharging = true;
    public static boolean doAzVicinityStarsCharging = false;
    public static boolean doAriesCrosshairUpdate = false;
    public static boolean bayerEnabled = true;

    static float mProjR;

    public static HorizonCoord lookAtCoord = new HorizonCoord();

    static SphericalTransformUtils.STMat azimuthRot = new SphericalTransformUtils.STMat();
    static SphericalTransformUtils.STMat altitudeRot = new SphericalTransformUtils.STMat();
    static SphericalTransformUtils.STMat cameraTransform = new SphericalTransformUtils.STMat();

    static {
        // setProjR runs first so the crosshair cutoffs exist. Each angle setter combines its new
        // matrix with the other one's current matrix.
        setProjR(1f);
        setAltitude(10*Math.PI/180d);
        setAzimuth(Math.PI);
    }

    public static double projR(){ return mProjR; }

    public static void azimuthRotate(double del){
        // 2π is added before the modulo because Java's % keeps the sign of the dividend. For
        // example, az 0.1 with del 0.3 gives (−0.2 + 6.2832) % 6.2832 = 6.0832.
        setAzimuth((azRad()-del +twopi) % twopi);
    }

    public static double altRad(){ return lookAtCoord.altRad(); }
    public static double azRad(){ return lookAtCoord.azRad(); }

    static void setAzimuth(double az_rad){
        // cameraTransform applies the azimuth rotation first and the altitude rotation second.
        // Both setters must rebuild it after changing their part.
        azimuthRot = new SphericalTransformUtils.RotZ(-az_rad);
        lookAtCoord.setAzimuthRad(az_rad);
        cameraTransform = SphericalTransformUtils.mult(altitudeRot, azimuthRot);
    }

    static void setAltitude(double alt_rad){
        // The view is held between the horizon and the zenith. The Y rotation uses the zenith
        // angle π/2 − alt.
        alt_rad = Utils.clamp(alt_rad, 0, halfpi);
        altitudeRot = new SphericalTransformUtils.RotY(halfpi - alt_rad);
        lookAtCoord.setAltitudeRad(alt_rad);
        cameraTransform = SphericalTransformUtils.mult(altitudeRot, azimuthRot);
    }

    public static void altitudeRotate(double del_rad){
        double alt_rad = altRad() + del_rad;
        setAltitude(alt_rad);
    }

    public static void updateCrosshairEqCoord(){
        SphericalCoord rotated = SphericalTransformUtils.rotate(AssumedPosition.horizonEqST, lookAtCoord);
        double ra_rad = rotated.longRad();
        double gst_hrs = FrameRealTime.gst_hrs();
        // Local sidereal time in radians: hours/12·π plus longitude/180·π. For example, GST 6 h at
        // longitude 0 gives π/2. The right ascension is that value minus the rotated longitude.
        double raCorrection = (gst_hrs/12 + AssumedPosition.long_deg()/180) * Math.PI;
        ra_rad = raCorrection - ra_rad;
        crosshairEqCoord = new EquatorialCoord(ra_rad, rotated.latRad());
    }

    public static Star crosshairStar = null;
    public static EquatorialCoord crosshairEqCoord = null;
    public static int crosshairCnIndex;
    public static Constellation crosshairConstellation = null;

    public static int alt_deg(){
        return (int)Math.round(lookAtCoord.altDeg());
    }

    public static int azimuth_deg(){
        // Rounding can reach 360, for example 359.6, and % maps it to 0.
        return (int)Math.round(lookAtCoord.azimuthDeg()) % 360;
    }

    public static float zenithScreenY(){
        // This equals about −projR/tan(alt). The 1e-4 keeps the division finite at altitude 0,
        // where horizonScreenY is 0. For example, with projR 1 and alt 45°, horizon is 1 and
        // zenith ≈ −0.9999.
        return -SextantCamera.mProjR * SextantCamera.mProjR / (horizonScreenY() + 1e-4f);
    }

    public static float horizonScreenY(){
        return (float)(SextantCamera.mProjR * Math.tan(lookAtCoord.altRad()));
    }

    public static ScreenCoord screenCoord(HorizonCoord horizonCoord){
        SphericalCoord rotated = SphericalTransformUtils.rotate(SextantCamera.cameraTransform, horizonCoord);
        // Only points in front of the camera (z > 0) are projected; the rest return null. The
        // ScreenCoord constructor receives the scaled y first and the scaled x second.
        if(rotated.z() > 0) {
            double w = SextantCamera.mProjR / rotated.z();
            return new ScreenCoord(w * rotated.y(),w * rotated.x());
        } else {
            return null;
        }
    }

    static double crosshairCutoffRadiusSq;
    static double crosshairCutoff2RadiusSq;

    public static void setProjR(float projR){
        mProjR = projR;
        // The cutoffs are squares of 0.1 and 0.3 times projR, so they are compared against squared
        // screen magnitudes without a square root.
        crosshairCutoffRadiusSq = projR*projR*0.1d*0.1d;
        crosshairCutoff2RadiusSq = projR*projR*0.3d*0.3d;
    }

    public interface Listener{
        void onCameraUpdate();
    }

    public static Listener altitudeMonitor;
    public static Listener bayerInfo;

    public static void frameUpdate(){
        // This must run first: chargeCrosshairConstellation reads crosshairEqCoord, and the star
        // search reads the constellation it selects.
        updateCrosshairEqCoord();
        chargeCrosshairConstellation();
        if(doCrosshairStarCharging) chargeCrosshairStar();
        if(doSunCrosshairUpdate) updateSunInCrosshair();
        if(doMoonCrosshairUpdate) updateMoonInCrosshair();
        if(altitudeMonitor != null) altitudeMonitor.onCameraUpdate();
        if(bayerInfo != null) bayerInfo.onCameraUpdate();
    }

    static void chargeCrosshairStar(){
        // Only stars of the constellation under the crosshair are searched. Stars are skipped when
        // they are off-screen, at or past the magnitude cutoff, or untagged while Bayer labels are
        // off.
        crosshairStar = null;
        Constellation cn = crosshairConstellation;
        if(cn == null) return;
        Star nearestStar = null;
        double closest = 9e9;
        for (Star s : cn.stars) {
            if (s.toScreenCoord == null) continue;
            if (s.mag100 >= StarsCatalog.getMag100cutoff()) continue;
            if (!bayerEnabled && !s.isTagged) continue;
            double r2 = s.toScreenCoord.mag();
            if (r2 < closest) {
                closest = r2;
                nearestStar = s;
            }
        }
        // When no star passes the filters, closest stays 9e9 and fails this test, so nearestStar
        // is never null here. Charge rises 0.05 per frame, capped at 1, so it goes from 0 to full
        // in 20 frames.
        if(closest < crosshairCutoffRadiusSq){
            crosshairStar = nearestStar;
            nearestStar.crosshairCharge = Math.min(1, nearestStar.crosshairCharge + 0.05);
        }
    }

    static void chargeCrosshairConstellation(){
        // A negative index from the native boundary test means no constellation. Each selected
        // constellation gains 0.065 charge per frame, capped at 1.
        crosshairCnIndex = Jni.selectedBoundary(crosshairEqCoord.ra_rads(), crosshairEqCoord.decRad);
        crosshairConstellation = crosshairCnIndex >= 0
                ? StarsCatalog.cnById.get(crosshairCnIndex) : null;
        if(crosshairConstellation != null) crosshairConstellation.crosshairCharge
                = Math.min(1, crosshairConstellation.crosshairCharge + 0.065);
    }

    static void updateSunInCrosshair(){
        // A body counts as in the crosshair only when it is above the horizon, projected, and
        // inside the inner cutoff.
        if(FrameSun.eqCoord.isAboveHorizon && FrameSun.eqCoord.toScreenCoord != null){
            FrameSun.setIsInCrosshair(FrameSun.eqCoord.toScreenCoord.mag() < crosshairCutoffRadiusSq);
        } else {
            FrameSun.setIsInCrosshair(false);
        }
    }

    static void updateMoonInCrosshair(){
        if(FrameMoon.eqCoord.isAboveHorizon && FrameMoon.eqCoord.toScreenCoord != null){
            FrameMoon.setIsInCrosshair(FrameMoon.eqCoord.toScreenCoord.mag() < crosshairCutoffRadiusSq);
        } else {
            FrameMoon.setIsInCrosshair(false);
        }
    }

}
