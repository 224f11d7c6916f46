/*
 * Base class for planets. A subclass supplies elements; heliocentricEclipticPosition turns them
 * into a Sun-centred ecliptic position with an optional perturbation. eqCoord combines that
 * position with the Sun's position from SunOrbit and rotates it into equatorial coordinates.
 */
package com.quanevex.elements.orbits;

import com.quanevex.elements.coords.EclipticCoord;
import com.quanevex.elements.coords.EquatorialCoord;
import com.quanevex.elements.coords.spherical.AstroRotations;
import com.quanevex.elements.coords.spherical.SphericalCoord;
import com.quanevex.elements.coords.spherical.SphericalTransformUtils;

public class PlanetOrbit {
    static final double degToRad = Math.PI / 180.0;

    /**
     * Set by subclass constructors and left null here, so calls on a plain PlanetOrbit fail.
     */
    OrbitalElements elements;

    EclipticCoord eclipticCorrection(double j2000) {
        return new EclipticCoord(0, 0, 0);
//      to be overridden if correction is needed
    }

    double meanAnomaly_rad(double j2000) {
        return elements.meanAnomaly_rad(j2000);
    }

    EclipticCoord heliocentricEclipticPosition(double j2000) {
        OrbitalElements.TrueCoord orbitCoord = elements.trueCoord(j2000);
        double lonOrbit = orbitCoord.v + elements.argumentOfPerihelion_rad(j2000);
        double ascendingNode = elements.ascendingNode_rad(j2000);
        SphericalCoord sphericalPosition = AstroRotations.orbitLonToEcl(lonOrbit,
                ascendingNode,
                elements.inclination_rad(j2000));
        // Only the longitude and latitude of the correction are applied; its radius component is
        // not used.
        EclipticCoord correction = eclipticCorrection(j2000);
        return new EclipticCoord(orbitCoord.r,
                sphericalPosition.longRad() + correction.longRad(),
                sphericalPosition.latRad() + correction.latRad());
    }

    public EquatorialCoord eqCoord(double j2000) {
        EclipticCoord eclipticCoord = heliocentricEclipticPosition(j2000);
        // Combines the heliocentric position with SunOrbit's ecliptic position for the same time
        // value, then rotates by that time's obliquity.
        SphericalCoord sphericalEcl = SphericalTransformUtils.translate(
                eclipticCoord,
                SunOrbit.eclipticCoord(j2000));
        SphericalCoord sphericalEq = AstroRotations.eclToEq(sphericalEcl, SunOrbit.ecl_rad(j2000));
        return new EquatorialCoord(sphericalEq);
    }

}
