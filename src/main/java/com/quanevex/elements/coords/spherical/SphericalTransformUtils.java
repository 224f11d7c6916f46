package com.quanevex.elements.coords.spherical;

import com.quanevex.elements.funclibs.AstroLib;

/**
 * 3x3 rotation matrices acting on the vectors of SphericalCoord.
 */
public class SphericalTransformUtils {

    public static class STMat {
        final double[][] m;

        /** The identity. */
        public STMat() {
            this(1, 0, 0, 0, 1, 0, 0, 0, 1);
        }

        /** Row-major. */
        public STMat(double m00, double m01, double m02,
                     double m10, double m11, double m12,
                     double m20, double m21, double m22) {
            m = new double[][]{{m00, m01, m02}, {m10, m11, m12}, {m20, m21, m22}};
        }
    }

    /** Turns y towards z: RotX(obliquity) takes ecliptic to equatorial. */
    public static class RotX extends STMat {
        public RotX(double a) {
            super(1, 0, 0,
                    0, Math.cos(a), -Math.sin(a),
                    0, Math.sin(a), Math.cos(a));
        }
    }

    /** Turns x towards z: RotY(π/2 - alt) lifts a point at altitude alt ahead onto +z. */
    public static class RotY extends STMat {
        public RotY(double a) {
            super(Math.cos(a), 0, -Math.sin(a),
                    0, 1, 0,
                    Math.sin(a), 0, Math.cos(a));
        }
    }

    /** Turns x towards y, adding a to the longitude. */
    public static class RotZ extends STMat {
        public RotZ(double a) {
            super(Math.cos(a), -Math.sin(a), 0,
                    Math.sin(a), Math.cos(a), 0,
                    0, 0, 1);
        }
    }

    /**
     * Equatorial (RA, Dec) to horizon (azimuth from north through east, altitude): the hour angle
     * frame RotZ(-LST), then the tilt to the observer's latitude.
     */
    public static class EqToH extends STMat {
        public EqToH(double gst_hrs, double latRad, double longDeg) {
            this(Math.sin(latRad), Math.cos(latRad),
                    Math.sin(AstroLib.gstHrsToLstRad(gst_hrs, longDeg)),
                    Math.cos(AstroLib.gstHrsToLstRad(gst_hrs, longDeg)));
        }

        private EqToH(double sinLat, double cosLat, double sinLst, double cosLst) {
            super(-sinLat * cosLst, -sinLat * sinLst, cosLat,
                    -sinLst, cosLst, 0,
                    cosLat * cosLst, cosLat * sinLst, sinLat);
        }
    }

    /** A·B: B acts first. */
    public static STMat mult(STMat a, STMat b) {
        STMat p = new STMat(0, 0, 0, 0, 0, 0, 0, 0, 0);
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                for (int k = 0; k < 3; k++)
                    p.m[i][j] += a.m[i][k] * b.m[k][j];
        return p;
    }

    public static SphericalCoord rotate(STMat st, SphericalCoord s) {
        double[][] m = st.m;
        return new SphericalCoord(m[0][0] * s.x + m[0][1] * s.y + m[0][2] * s.z,
                m[1][0] * s.x + m[1][1] * s.y + m[1][2] * s.z,
                m[2][0] * s.x + m[2][1] * s.y + m[2][2] * s.z);
    }

    /** The coordinate of the vector sum a + b. */
    public static SphericalCoord translate(SphericalCoord a, SphericalCoord b) {
        return new SphericalCoord(a.x + b.x, a.y + b.y, a.z + b.z);
    }
}
