/*
 * Immutable plane described by a normal and an offset, holding the points p with normal·p equal to
 * offset. It measures, projects and intersects rays through GRay parameter arithmetic, and the
 * three constants are the coordinate planes through the origin.
 */
package fr.m2m.capture.geom;

public class GPlane {
    
    /**
     * OXY is the plane z = 0; the other two follow the same pattern with the X and Y normals.
     */
    public static final GPlane OXY = new GPlane(GVector.Z, 0);
    public static final GPlane OYZ = new GPlane(GVector.X, 0);
    public static final GPlane OXZ = new GPlane(GVector.Y, 0);
    
    private final GVector normal;
    private final double offset;
    
    public GPlane(final GVector normal, final double offset) {
        super();
        this.normal = normal;
        this.offset = offset;
    }
    
    public GVector getNormal() {
        return this.normal;
    }
    
    public double getOffset() {
        return this.offset;
    }
    
    /**
     * Computes offset minus the ray parameter of the point along the normal from the origin; for a
     * unit normal this is the signed gap, positive when the point lies on the side opposite the
     * normal, e.g. OXY and (1,2,5) give -5.
     */
    public double distance(final GPoint pt) {
        return this.offset - new GRay(GPoint.O, this.normal).project(pt);
    }
    
    /**
     * Lands on the plane only when the normal has unit length; with OXY, (1,2,5) plus Z times -5
     * gives (1,2,0).
     */
    public GPoint project(final GPoint pt) {
        // distance() is the signed offset from the point to the plane along the normal
        return pt.add(this.normal.mult(this.distance(pt)));
    }
    
    /**
     * Solves normal·(origin + t·direction) = offset for t and returns that point; e.g. OXY with
     * origin (0,0,3) and direction (0,0,-1) gives t = 3 and point (0,0,0). A ray parallel to the
     * plane divides by zero and gives infinite or NaN coordinates.
     */
    public GPoint intersect(final GRay ray) {
        final double lDist = (this.offset - this.normal.dot(ray.getOrigin().diff(GPoint.O))) /
                this.normal.dot(ray.getDirection());
        return ray.getOrigin().add(ray.getDirection().mult(lDist));
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int lResult = 1;
        lResult = prime * lResult + (this.normal == null ? 0 : this.normal.hashCode());
        final long lTemp = Double.doubleToLongBits(this.offset);
        lResult = prime * lResult + (int) (lTemp ^ (lTemp >>> 32));
        return lResult;
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final GPlane lOther = (GPlane) obj;
        if (this.normal == null) {
            if (lOther.normal != null) {
                return false;
            }
        } else if (!this.normal.equals(lOther.normal)) {
            return false;
        }
        if (Double.doubleToLongBits(this.offset) != Double.doubleToLongBits(lOther.offset)) {
            return false;
        }
        return true;
    }
}
