/*
 * Registers points on the galactic equator, and the galactic center, in the native star catalog
 * and refreshes their screen positions each frame. galacticToEquatorial both converts the galactic
 * angles and creates the catalog entry, so each call adds one point.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.jni.Jni;

public class FrameMilkyWay {
    static final int pts_tot = 10;
    /**
     * Built during class initialisation, so it takes its catalog id as soon as this class loads.
     */
    public static final MWayPt galacticCenter = galacticToEquatorial(0.0d, 0.0d);
    public static final MWayPt[] pts = new MWayPt[(pts_tot + 1)];

    public static class MWayPt {
        int id;
        public ScreenCoord toScreenCoord;

        public MWayPt(double ra_rad, double dec_rad) {
            this.id = Jni.createCatalogId();
            Jni.appendStar(this.id, ra_rad, dec_rad, 0, 0.0d, 0.0d, true);
        }

        public void updateMappings() {
            this.toScreenCoord = (Jni.visibility[this.id] & 1) == 1 ? new ScreenCoord(Jni.screenCoords[this.id * 2], Jni.screenCoords[(this.id * 2) + 1]) : null;
        }
    }

    public static void createPts() {
        for (int i = 0; i <= pts_tot; i++) {
            // Eleven points at l = 0, 36, …, 360; the last repeats the first and closes the ring.
            pts[i] = galacticToEquatorial((i * 360) / pts_tot, 0.0d);
        }
    }

    public static void frameUpdate() {
        for (MWayPt pt : pts) {
            pt.updateMappings();
        }
        galacticCenter.updateMappings();
    }

    // Galactic (l, b) to equatorial (ra, dec) using the north galactic pole orientation.
    static MWayPt galacticToEquatorial(double l_deg, double b_deg) {
        double sin_ngp = Math.sin(0.47347878378730845d);
        double cos_ngp = Math.cos(0.47347878378730845d);
        double b_rad = b_deg * 0.017453292519943295d;
        double sin_b = Math.sin(b_rad);
        double cos_b = Math.cos(b_rad);
        double l_rad = (l_deg * 0.017453292519943295d) - 0.5747718292667726d;
        double sin_l = Math.sin(l_rad);
        double cos_l = Math.cos(l_rad);
        // asin keeps dec in [-π/2, π/2]; atan2 gives the RA offset in the correct quadrant.
        double dec_rad = Math.asin((cos_b * cos_ngp * sin_l) + (sin_b * sin_ngp));
        double ra_rad = 3.366033408376344d + Math.atan2(cos_l * cos_b, (sin_b * cos_ngp) - ((cos_b * sin_ngp) * sin_l));
        return new MWayPt(ra_rad, dec_rad);
    }
}
