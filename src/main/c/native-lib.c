/*
 * native-lib: the catalog behind com.quanevex.elements.jni.Jni. Keeps every body (stars,
 * constellation labels, ecliptic and Milky Way points) and the constellation outlines at J2000,
 * reduces them to a date (proper motion, precession), maps them onto the horizon and the screen
 * as AstroLib and SextantCamera do in Java, and finds the constellation holding a point.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#define TWO_PI (2.0 * M_PI)
#define MAS_TO_RAD (M_PI / (180.0 * 3600.0 * 1000.0))
#define ARCSEC_TO_RAD (M_PI / (180.0 * 3600.0))

typedef struct {
    double ra0, dec0, pm_ra, pm_dec; /* J2000 radians; mas/yr, pm_ra with cos(dec) */
    double ra, dec;                  /* of the date of the last reduction */
    int mag100, is_star;
} Body;

typedef struct {
    int n;
    double *ra0, *dec0, *ra, *dec;
    double label_ra0, label_dec0, label_ra, label_dec;
} Outline;

static Body *bodies;
static int bodies_cap;
static Outline *outlines;
static int outlines_tot;

/* Proper motion then IAU 1976 precession from J2000 to the day number j2000 (1.5 = J2000.0). */
static void reduce(double ra, double dec, double pm_ra, double pm_dec, double j2000,
                   double *ra_out, double *dec_out) {
    double years = (j2000 - 1.5) / 365.25, t = years / 100.0;
    double cos_dec = cos(dec);
    if (cos_dec > 1e-12) ra += pm_ra * MAS_TO_RAD * years / cos_dec;
    dec += pm_dec * MAS_TO_RAD * years;

    double zeta = (2306.2181 * t + 0.30188 * t * t + 0.017998 * t * t * t) * ARCSEC_TO_RAD;
    double z = (2306.2181 * t + 1.09468 * t * t + 0.018203 * t * t * t) * ARCSEC_TO_RAD;
    double theta = (2004.3109 * t - 0.42665 * t * t - 0.041833 * t * t * t) * ARCSEC_TO_RAD;
    double a = cos(dec) * sin(ra + zeta);
    double b = cos(theta) * cos(dec) * cos(ra + zeta) - sin(theta) * sin(dec);
    double c = sin(theta) * cos(dec) * cos(ra + zeta) + cos(theta) * sin(dec);
    *ra_out = fmod(atan2(a, b) + z + 2 * TWO_PI, TWO_PI);
    *dec_out = asin(c > 1 ? 1 : c < -1 ? -1 : c);
}

static double range24(double h) {
    while (h < 0) h += 24;
    return fmod(h, 24);
}

/* As AstroLib.eqCoordToHorizonCoord: azimuth from north through east, altitude. */
static void to_horizon(double ra, double dec, double gst_hrs, double lat, double long_deg,
                       double *az, double *alt) {
    double ha = range24(gst_hrs + long_deg / 15.0 - ra * 12.0 / M_PI) * M_PI / 12.0;
    *alt = asin(cos(ha) * cos(dec) * cos(lat) + sin(dec) * sin(lat));
    double c = (sin(dec) * cos(lat) - cos(ha) * cos(dec) * sin(lat)) / cos(*alt);
    *az = acos(c > 1 ? 1 : c < -1 ? -1 : c);
    if (ha < M_PI) *az = TWO_PI - *az;
}

/*
 * As SextantCamera.screenCoord: camera RotY(pi/2 - alt)·RotZ(-az), x = projR·y'/z',
 * y = projR·x'/z'. Returns 0 behind the camera.
 */
static int to_screen(double az, double alt, double cam_az, double cam_alt, double proj_r,
                     double *x, double *y) {
    double hx = cos(alt) * cos(az), hy = cos(alt) * sin(az), hz = sin(alt);
    double ax = cos(cam_az) * hx + sin(cam_az) * hy;  /* RotZ(-cam_az) */
    double ay = -sin(cam_az) * hx + cos(cam_az) * hy;
    double b = M_PI / 2 - cam_alt;                     /* RotY(b) */
    double cx = cos(b) * ax - sin(b) * hz;
    double cz = sin(b) * ax + cos(b) * hz;
    if (cz <= 0) return 0;
    *x = proj_r * ay / cz;
    *y = proj_r * cx / cz;
    return 1;
}

JNIEXPORT void JNICALL Java_com_quanevex_elements_jni_Jni_appendStar(
        JNIEnv *env, jclass cls, jint id, jdouble ra, jdouble dec, jint mag100,
        jdouble pm_ra, jdouble pm_dec, jboolean has_name) {
    if (id < 0) return;
    if (id >= bodies_cap) {
        int cap = bodies_cap ? bodies_cap : 1024;
        while (cap <= id) cap *= 2;
        bodies = realloc(bodies, cap * sizeof(Body));
        memset(bodies + bodies_cap, 0, (cap - bodies_cap) * sizeof(Body));
        bodies_cap = cap;
    }
    Body b = {ra, dec, pm_ra, pm_dec, ra, dec, mag100, !has_name};
    bodies[id] = b;
}

JNIEXPORT void JNICALL Java_com_quanevex_elements_jni_Jni_appendCN_1Boundary(
        JNIEnv *env, jclass cls, jint cn, jint n, jdouble label_ra, jdouble label_dec,
        jdoubleArray ras, jdoubleArray decs) {
    if (cn < 0 || n < 0) return;
    if (cn >= outlines_tot) {
        outlines = realloc(outlines, (cn + 1) * sizeof(Outline));
        memset(outlines + outlines_tot, 0, (cn + 1 - outlines_tot) * sizeof(Outline));
        outlines_tot = cn + 1;
    }
    Outline *o = &outlines[cn];
    free(o->ra0);
    o->n = n;
    o->ra0 = malloc(4 * (n ? n : 1) * sizeof(double));
    o->dec0 = o->ra0 + n;
    o->ra = o->ra0 + 2 * n;
    o->dec = o->ra0 + 3 * n;
    (*env)->GetDoubleArrayRegion(env, ras, 0, n, o->ra0);
    (*env)->GetDoubleArrayRegion(env, decs, 0, n, o->dec0);
    memcpy(o->ra, o->ra0, n * sizeof(double));
    memcpy(o->dec, o->dec0, n * sizeof(double));
    o->label_ra0 = o->label_ra = label_ra;
    o->label_dec0 = o->label_dec = label_dec;
}

JNIEXPORT void JNICALL Java_com_quanevex_elements_jni_Jni_pnReduceCatalog(
        JNIEnv *env, jclass cls, jdouble j2000) {
    for (int i = 0; i < bodies_cap; i++) {
        Body *b = &bodies[i];
        reduce(b->ra0, b->dec0, b->pm_ra, b->pm_dec, j2000, &b->ra, &b->dec);
    }
    for (int c = 0; c < outlines_tot; c++) {
        Outline *o = &outlines[c];
        for (int i = 0; i < o->n; i++) reduce(o->ra0[i], o->dec0[i], 0, 0, j2000, &o->ra[i], &o->dec[i]);
        reduce(o->label_ra0, o->label_dec0, 0, 0, j2000, &o->label_ra, &o->label_dec);
    }
}

static jdoubleArray pair(JNIEnv *env, double a, double b) {
    jdoubleArray out = (*env)->NewDoubleArray(env, 2);
    double v[2] = {a, b};
    (*env)->SetDoubleArrayRegion(env, out, 0, 2, v);
    return out;
}

JNIEXPORT jdoubleArray JNICALL Java_com_quanevex_elements_jni_Jni_getConstellationStarEqCoord(
        JNIEnv *env, jclass cls, jint id, jdouble j2000) {
    double ra = 0, dec = 0;
    if (id >= 0 && id < bodies_cap) {
        Body *b = &bodies[id];
        reduce(b->ra0, b->dec0, b->pm_ra, b->pm_dec, j2000, &ra, &dec);
    }
    return pair(env, ra, dec);
}

JNIEXPORT jdoubleArray JNICALL Java_com_quanevex_elements_jni_Jni_getHorizonCoord(
        JNIEnv *env, jclass cls, jint id, jdouble gst_hrs, jdouble lat, jdouble long_deg) {
    double az = 0, alt = 0;
    if (id >= 0 && id < bodies_cap) to_horizon(bodies[id].ra, bodies[id].dec, gst_hrs, lat, long_deg, &az, &alt);
    return pair(env, az, alt);
}

JNIEXPORT void JNICALL Java_com_quanevex_elements_jni_Jni_updateScreenCoords(
        JNIEnv *env, jclass cls, jint n, jintArray visibility, jdoubleArray screen_coords,
        jdouble gst_hrs, jdouble lat, jdouble long_deg, jdouble cam_az, jdouble cam_alt,
        jdouble proj_r, jdouble width, jdouble height, jint mag100_cutoff) {
    if (n > bodies_cap) n = bodies_cap;
    jint *vis = (*env)->GetIntArrayElements(env, visibility, NULL);
    jdouble *sc = (*env)->GetDoubleArrayElements(env, screen_coords, NULL);
    /* A margin of half the canvas each side keeps lines to points just off screen. */
    double max_x = width, max_y = height;
    for (int i = 0; i < n; i++) {
        Body *b = &bodies[i];
        double az, alt, x, y;
        int flags = 0;
        to_horizon(b->ra, b->dec, gst_hrs, lat, long_deg, &az, &alt);
        if (to_screen(az, alt, cam_az, cam_alt, proj_r, &x, &y)) {
            sc[2 * i] = x;
            sc[2 * i + 1] = y;
            if (fabs(x) < max_x && fabs(y) < max_y
                    && (b->mag100 < mag100_cutoff || !b->is_star || (vis[i] & 1)))
                flags |= 1;
        }
        if (alt > 0) flags |= 2;
        vis[i] = flags;
    }
    (*env)->ReleaseDoubleArrayElements(env, screen_coords, sc, 0);
    (*env)->ReleaseIntArrayElements(env, visibility, vis, 0);
}

static void unit(double ra, double dec, double v[3]) {
    v[0] = cos(dec) * cos(ra);
    v[1] = cos(dec) * sin(ra);
    v[2] = sin(dec);
}

static void cross(const double a[3], const double b[3], double out[3]) {
    out[0] = a[1] * b[2] - a[2] * b[1];
    out[1] = a[2] * b[0] - a[0] * b[2];
    out[2] = a[0] * b[1] - a[1] * b[0];
}

static double dot(const double a[3], const double b[3]) {
    return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
}

/* Whether the great-circle arcs a-b and c-d (each under 180 degrees) cross. */
static int arcs_cross(const double a[3], const double b[3], const double c[3], const double d[3]) {
    double n1[3], n2[3];
    cross(a, b, n1);
    cross(c, d, n2);
    if (dot(n1, c) * dot(n1, d) >= 0 || dot(n2, a) * dot(n2, b) >= 0) return 0;
    /* Both circles are straddled; the crossing must lie on arc a-b, not at its antipode. */
    double p[3], t1[3], t2[3];
    cross(n1, n2, p);
    if (dot(p, a) + dot(p, b) < 0) { p[0] = -p[0]; p[1] = -p[1]; p[2] = -p[2]; }
    cross(a, p, t1);
    cross(p, b, t2);
    return dot(t1, n1) > 0 && dot(t2, n1) > 0 && dot(p, c) + dot(p, d) > 0;
}

/* Inside when the arc from the label, which lies inside, crosses the outline an even number of times. */
static int holds(const Outline *o, const double p[3]) {
    if (o->n < 3) return 0;
    double label[3], prev[3], next[3];
    unit(o->label_ra, o->label_dec, label);
    if (dot(label, p) < -0.99) return 0;
    int crossings = 0;
    unit(o->ra[o->n - 1], o->dec[o->n - 1], prev);
    for (int i = 0; i < o->n; i++) {
        unit(o->ra[i], o->dec[i], next);
        crossings += arcs_cross(label, p, prev, next);
        memcpy(prev, next, sizeof prev);
    }
    return crossings % 2 == 0;
}

JNIEXPORT jint JNICALL Java_com_quanevex_elements_jni_Jni_selectedBoundary(
        JNIEnv *env, jclass cls, jdouble ra, jdouble dec) {
    double p[3];
    unit(ra, dec, p);
    for (int c = 0; c < outlines_tot; c++)
        if (holds(&outlines[c], p)) return c;
    return -1;
}

JNIEXPORT jdoubleArray JNICALL Java_com_quanevex_elements_jni_Jni_getCN_1BoundaryScreenCoords(
        JNIEnv *env, jclass cls, jint cn, jdouble gst_hrs, jdouble lat, jdouble long_deg,
        jdouble cam_az, jdouble cam_alt, jdouble proj_r) {
    int n = cn >= 0 && cn < outlines_tot ? outlines[cn].n : 0;
    jdoubleArray out = (*env)->NewDoubleArray(env, 3 * n);
    if (n == 0) return out;
    double *v = malloc(3 * n * sizeof(double));
    for (int i = 0; i < n; i++) {
        double az, alt, x = 0, y = 0;
        to_horizon(outlines[cn].ra[i], outlines[cn].dec[i], gst_hrs, lat, long_deg, &az, &alt);
        v[3 * i] = to_screen(az, alt, cam_az, cam_alt, proj_r, &x, &y);
        v[3 * i + 1] = x;
        v[3 * i + 2] = y;
    }
    (*env)->SetDoubleArrayRegion(env, out, 0, 3 * n, v);
    free(v);
    return out;
}
