/*
 * Static helpers that build rotation objects from SphericalTransformUtils and apply them to
 * spherical coordinates, moving between the ecliptic, equatorial and horizon frames.
 */
package com.quanevex.elements.coords.spherical;

import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.HorizonCoord;

public class AstroRotations {
    public static SphericalCoord eclToEq(SphericalCoord eclSCoord, double ecl_rad) {
        SphericalTransformUtils.RotX eclToEq = new SphericalTransformUtils.RotX(ecl_rad);
        return SphericalTransformUtils.rotate(eclToEq, eclSCoord);
    }

    public static SphericalCoord orbitLonToEcl(double lon_rad, double N_rad, double i_rad) {
        // Starts from a point at latitude 0 in the orbit plane and applies the combined RotZ(N)
        // and RotX(i) rotation.
        return SphericalTransformUtils.rotate(SphericalTransformUtils.mult(new SphericalTransformUtils.RotZ(N_rad), new SphericalTransformUtils.RotX(i_rad)), new SphericalCoord(lon_rad, 0.0d));
    }

    public static HorizonCoord eqToHorizon(EquatorialCoord eqCoord, double gst_hrs, double latRad, double longDeg) {
        SphericalTransformUtils.EqToH eqToH = new SphericalTransformUtils.EqToH(gst_hrs, latRad, longDeg);
        SphericalCoord s = SphericalTransformUtils.rotate(eqToH, new SphericalCoord(eqCoord.ra_rads(), eqCoord.decRad));
        // The rotated longitude and latitude become the azimuth and altitude.
        return new HorizonCoord(s.long_rad, s.lat_rad);
    }
}
