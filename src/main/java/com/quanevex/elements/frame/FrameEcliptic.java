/*
 * Places 20 points along the ecliptic in the native star catalog; each frame then reads back
 * whether each point is visible and where it lands on screen. createPts must run before
 * frameUpdate, because pts holds nulls until then.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.jni.Jni;

public class FrameEcliptic {
    static final int pts_tot = 20;
    public static final PointOnEcliptic[] pts = new PointOnEcliptic[pts_tot];

    public static class PointOnEcliptic {
        int id;
        public ScreenCoord toScreenCoord;

        public PointOnEcliptic(double ra_rad, double dec_rad) {
            this.id = Jni.createCatalogId();
            Jni.appendStar(this.id, ra_rad, dec_rad, 0, 0.0d, 0.0d, true);
        }

        public void updateMappings() {
            // Bit 0 of the visibility entry marks an on-screen point; its x and y sit at id*2 and
            // id*2+1.
            this.toScreenCoord = (Jni.visibility[this.id] & 1) == 1 ? new ScreenCoord(Jni.screenCoords[this.id * 2], Jni.screenCoords[(this.id * 2) + 1]) : null;
        }
    }

    public static void createPts() {
        for (int i = 0; i < pts_tot; i++) {
            double lon = ((double) (i * 360)) / ((double) pts_tot);
            // Declination is approximated as −23.44·cos(lon); i = 0 gives RA 270° and dec −23.44°.
            double dec = Math.cos((lon * Math.PI) / 180.0d) * -23.44d;
            double lon2 = -lon - 270.0d;
            while (lon2 < 0.0d) {
                lon2 += 360.0d;
            }
            pts[i] = new PointOnEcliptic(((360.0d - (lon2 % 360.0d)) * Math.PI) / 180.0d, (dec * Math.PI) / 180.0d);
        }
    }

    public static void frameUpdate() {
        for (PointOnEcliptic pt : pts) {
            pt.updateMappings();
        }
    }
}
