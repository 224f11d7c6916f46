/*
 * Equatorial coordinate that each updateMappings call projects to horizon and then screen
 * coordinates for the current sidereal time and assumed position; the three mapped fields stay
 * null or false until the first call.
 */
package com.quanevex.elements.frame;

import com.quanevex.elements.AssumedPosition;
import com.quanevex.elements.SextantCamera;
import com.quanevex.elements.coords.Dec;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;
import com.quanevex.elements.coords.RA;
import com.quanevex.elements.coords.ScreenCoord;
import com.quanevex.elements.funclibs.AstroLib;

public class FrameEquatorialCoord extends EquatorialCoord {
    public HorizonCoord toHorizonCoord = null;
    public boolean isAboveHorizon = false;
    public ScreenCoord toScreenCoord = null;

    public FrameEquatorialCoord(double ra_rad, double dec_rad) {
        super(ra_rad, dec_rad);
    }

    public FrameEquatorialCoord(EquatorialCoord eqCoord) {
        // Copying through ra_rads re-runs the base constructor's RA wrapping and recomputes sin
        // and cos.
        super(eqCoord.ra_rads(), eqCoord.decRad);
    }

    public FrameEquatorialCoord() {
    }

    public FrameEquatorialCoord(RA ra, Dec dec) {
        super(ra, dec);
    }

    public void updateMappings() {
        this.toHorizonCoord = AstroLib.eqCoordToHorizonCoord(this, FrameRealTime.gst_hrs(), AssumedPosition.lat_rad(), AssumedPosition.long_deg());
        // Only a positive altitude counts as above the horizon; zero does not.
        this.isAboveHorizon = this.toHorizonCoord.latRad() > 0.0d;
        this.toScreenCoord = SextantCamera.screenCoord(this.toHorizonCoord);
    }
}
