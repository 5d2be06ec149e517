/*
 * Immutable cylinder made of an axis ray and a radius. It measures and projects points by first
 * working against the axis through GRay, then shifting by the radius.
 */
package fr.m2m.capture.geom;

public class GCylinder {
    
    private final GRay axis;
    private final double radius;
    
    public GCylinder(final GRay axis, final double radius) {
        super();
        this.axis = axis;
        this.radius = radius;
    }
    
    public GRay getAxis() {
        return this.axis;
    }
    
    public double getRadius() {
        return this.radius;
    }
    
    /**
     * Gives the distance to the axis line minus the radius, so the result is negative inside, zero
     * on the surface and positive outside; with a Z axis through the origin and radius 2, point
     * (5,0,0) gives 3 and (1,0,0) gives -1.
     */
    public double distance(final GPoint pt) {
        return this.axis.distance(pt) - this.radius;
    }
    
    /**
     * Finds the foot of the perpendicular on the axis from the ray parameter, then moves radius
     * units along the unit vector toward the point; a point lying on the axis gives a zero vector,
     * and normalizing it yields NaN coordinates.
     */
    public GPoint project(final GPoint pt) {
        final GPoint pt2 = this.axis.getPoint(this.axis.project(pt));
        return pt2
                .add(pt.diff(pt2).normalized().mult(this.radius));
    }
    
    /**
     * Radius is hashed through its bit pattern so that hashCode agrees with equals, which also
     * compares bits.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int lResult = 1;
        lResult = prime * lResult + (this.axis == null ? 0 : this.axis.hashCode());
        final long lTemp = Double.doubleToLongBits(this.radius);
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
        final GCylinder lOther = (GCylinder) obj;
        if (this.axis == null) {
            if (lOther.axis != null) {
                return false;
            }
        } else if (!this.axis.equals(lOther.axis)) {
            return false;
        }
        if (Double.doubleToLongBits(this.radius) != Double.doubleToLongBits(lOther.radius)) {
            return false;
        }
        return true;
    }
}
