/*
 * Checks the geometry classes: ray projection, distance and plane intersection; signed plane
 * distance and projection; cylinder distance and projection; walking along and intersecting a
 * multi-segment ray path; GRayPath argument checks; and value equality. Points are compared by the
 * norm of their difference, within 1e-12.
 */
package fr.m2m.capture.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class GeometryTest {

    private static void assertPoint(double x, double y, double z, GPoint actual) {
        // Comparing by distance rather than equals lets floating-point rounding pass.
        assertEquals(0, actual.diff(new GPoint(x, y, z)).norm(), 1e-12);
    }

    @Test
    void rayProjectDistanceAndIntersect() {
        GRay ray = new GRay(new GPoint(1, 0, 0), new GVector(2, 0, 0));
        GPoint pt = new GPoint(5, 1, 0);
        // The result is a parameter in units of the direction vector:
        // ((5,1,0)-(1,0,0))·(2,0,0)/|(2,0,0)|² = 8/4 = 2, and getPoint(2) then gives (5,0,0).
        assertEquals(2, ray.project(pt));
        assertPoint(5, 0, 0, ray.getPoint(ray.project(pt)));
        assertEquals(1, ray.distance(pt));
        // (-3,0,1) lies behind the origin, yet its distance is 1, the distance to the whole line
        // rather than to the origin.
        assertEquals(1, ray.distance(new GPoint(-3, 0, 1)));
        // x=4 is reached at 1+2t=4, so t=1.5; for x=-1, t=-1, and the negative parameter is
        // returned as is.
        assertEquals(1.5, ray.intersect(new GPlane(GVector.X, 4)));
        assertEquals(-1, ray.intersect(new GPlane(GVector.X, -1)));
    }

    @Test
    void planeDistanceProjectAndIntersect() {
        GPlane plane = new GPlane(GVector.Z, 2);
        // The expected distance is signed as offset minus height: 2-5=-3 above the plane and 2-0=2
        // below it.
        assertEquals(-3, plane.distance(new GPoint(1, 1, 5)));
        assertEquals(2, plane.distance(new GPoint(7, 8, 0)));
        assertPoint(1, 1, 2, plane.project(new GPoint(1, 1, 5)));
        // The ray (0,1,0)+t(1,0,1) reaches z=2 at t=2, which is the point (2,1,2).
        assertPoint(2, 1, 2, plane.intersect(new GRay(new GPoint(0, 1, 0), new GVector(1, 0, 1))));
        assertPoint(3, 4, 0, GPlane.OXY.project(new GPoint(3, 4, -6)));
    }

    @Test
    void cylinderDistanceAndProject() {
        GCylinder cylinder = new GCylinder(new GRay(GPoint.O, GVector.Z), 1);
        // (3,4,7) is 5 from the axis, so 4 outside the radius of 1; a point inside reads as
        // negative, 0.5-1=-0.5.
        assertEquals(4, cylinder.distance(new GPoint(3, 4, 7)), 1e-12);
        assertEquals(-0.5, cylinder.distance(new GPoint(0, 0.5, 0)), 1e-12);
        // Points go radially onto the surface: (3,4) scales to (0.6,0.8), and (-0.5,0) pushes out
        // to (-1,0).
        assertPoint(0.6, 0.8, 7, cylinder.project(new GPoint(3, 4, 7)));
        assertPoint(-1, 0, 2, cylinder.project(new GPoint(-0.5, 0, 2)));
    }

    @Test
    void rayPathGetPointWalksTheSegments() {
        // Starts at (1,0,0), runs 2 along X to (3,0,0), then 3 along Y to (3,3,0).
        GRayPath path = new GRayPath(new GPoint(1, 0, 0), new GVector[] { GVector.X, GVector.Y }, new double[] { 2, 3 });
        // Lengths below 0 clamp to the start, and lengths past the total of 5 clamp to the end.
        assertPoint(1, 0, 0, path.getPoint(-1));
        assertPoint(2, 0, 0, path.getPoint(1));
        assertPoint(3, 0, 0, path.getPoint(2));
        assertPoint(3, 1, 0, path.getPoint(3));
        assertPoint(3, 3, 0, path.getPoint(10));
    }

    @Test
    void rayPathIntersect() {
        GRayPath path = new GRayPath(GPoint.O, new GVector[] { GVector.X, GVector.Y }, new double[] { 2, 3 });
        // The result is the length along the path: x=1.5 lies 1.5 into the first segment, y=1 lies
        // 2+1=3 along, a plane never reached gives 0, and one past the end gives the total length
        // 5.
        assertEquals(1.5, path.intersect(new GPlane(GVector.X, 1.5)));
        assertEquals(3, path.intersect(new GPlane(GVector.Y, 1)));
        assertEquals(0, path.intersect(new GPlane(GVector.X, -1)));
        assertEquals(5, path.intersect(new GPlane(GVector.Y, 10)));
    }

    @Test
    void rayPathRefusesMismatchedOrEmptyArrays() {
        // The directions and lengths must be the same size and not empty.
        assertThrows(IllegalArgumentException.class,
                () -> new GRayPath(GPoint.O, new GVector[] { GVector.X }, new double[] { 1, 2 }));
        assertThrows(IllegalArgumentException.class, () -> new GRayPath(GPoint.O, new GVector[0], new double[0]));
    }

    @Test
    void equalPointsMakeEqualRays() {
        GRay ray = new GRay(new GPoint(1, 2, 3), GVector.X);
        // A ray built from new GVector(1) is expected to equal one built from GVector.X, with the
        // same hash code.
        GRay same = new GRay(new GPoint(1, 2, 3), new GVector(1));
        assertEquals(ray, same);
        assertEquals(ray.hashCode(), same.hashCode());
        assertEquals(new GCylinder(ray, 2), new GCylinder(same, 2));
        assertNotEquals(ray, new GRay(new GPoint(1, 2, 4), GVector.X));
        assertEquals(new GPlane(GVector.Z, 0), GPlane.OXY);
    }
}
