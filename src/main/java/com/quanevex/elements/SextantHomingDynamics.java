/*
 * Moves the camera smoothly toward a target direction using two rotational easers, one for azimuth
 * and one for altitude. Each easer reads and writes SextantCamera through a listener. update is
 * meant to be called each frame and reports whether either axis is still moving.
 */
package com.quanevex.elements;

import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.physics.RotationalEaser;

public class SextantHomingDynamics {
    protected static RotationalEaser azEaser = new RotationalEaser(new AzEasingListener()){{setGrease(0.2f);}};
    protected static RotationalEaser altEaser = new RotationalEaser(new AltEasingListener()){{setGrease(0.2f);}};

    public static boolean update(){
        azEaser.update();
        altEaser.update();
        // Returns true while either axis is still easing.
        return azEaser.isEasing || altEaser.isEasing;
    }

    public static void cancelTargets(){
        azEaser.cancelTarget();
        altEaser.cancelTarget();
    }

    public static void targetAz(double az_rad){ azEaser.setTarget((float)az_rad); }

    public static void targetAlt(double alt_rad){ altEaser.setTarget((float)alt_rad); }

    public static void lookAt(HorizonCoord hc){
        if(hc == null) return;
        // Targets below the horizon are ignored, because setAltitude would clamp them to 0 anyway.
        if(hc.altRad() < 0) return;
        targetAz(hc.azRad());
        targetAlt(hc.altRad());
    }

    private static class AzEasingListener implements RotationalEaser.RotationalEasingListener{
        public void setRot(float radians) {
            // Goes through setAzimuth so the camera transform is rebuilt on every eased step.
            SextantCamera.setAzimuth(radians);
        }
        public float rot() {
            return (float) SextantCamera.azRad();
        }
    }

    private static class AltEasingListener implements RotationalEaser.RotationalEasingListener{
        public void setRot(float radians) {
            SextantCamera.setAltitude(radians);
        }
        public float rot() {
            return (float) SextantCamera.altRad();
        }
    }
}
