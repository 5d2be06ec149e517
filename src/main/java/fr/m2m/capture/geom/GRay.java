package fr.m2m.capture.geom;

/**
 * Immutable ray with an origin and a direction that need not be unit length, so every distance
 * parameter here is measured in multiples of the direction vector. GPlane, GCylinder and GRayPath
 * build their geometry on its parameter methods.
 */
public class GRay {
    
    private final GPoint origin;
    private final GVector direction;
    
    public GRay(final GPoint origin, final GVector direction) {
        super();
        this.origin = origin;
        this.direction = direction;
    }
    
    public GPoint getOrigin() {
        return this.origin;
    }
    
    public GVector getDirection() {
        return this.direction;
    }
    
    /**
     * Returns origin + direction·dist, a point that is dist·|direction| away from the origin.
     */
    public GPoint getPoint(final double dist) {
        return this.origin.add(this.direction.mult(dist));
    }
    
    /**
     * Returns the parameter t of the closest point on the line, dividing by direction·direction so
     * any direction length works; origin (0,0,0), direction (2,0,0) and point (4,1,0) give 8 / 4 =
     * 2, i.e. point (4,0,0).
     */
    public double project(final GPoint pt) {
        return pt.diff(this.origin).dot(this.direction) / this.direction.dot(this.direction);
    }
    
    /**
     * Gives the perpendicular distance to the infinite line, including behind the origin, as |v ×
     * d| / |d|; the example above gives |(0,0,-2)| / 2 = 1.
     */
    public double distance(final GPoint pt) {
        final GVector lVect = pt.diff(this.origin);
        return lVect.cross(this.direction).norm() / this.direction.norm();
    }
    
    /**
     * Returns the ray parameter where the line meets the plane; a negative value means the hit
     * lies behind the origin, and a parallel ray divides by zero.
     */
    public double intersect(final GPlane plane) {
        return (plane.getOffset() -
                plane.getNormal().dot(this.origin.diff(GPoint.O))) / plane.getNormal().dot(this.direction);
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int lResult = 1;
        lResult = prime * lResult + (this.direction == null ? 0 : this.direction.hashCode());
        return prime * lResult + (this.origin == null ? 0 : this.origin.hashCode());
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
        final GRay lOther = (GRay) obj;
        if (this.direction == null) {
            if (lOther.direction != null) {
                return false;
            }
        } else if (!this.direction.equals(lOther.direction)) {
            return false;
        }
        if (this.origin == null) {
            if (lOther.origin != null) {
                return false;
            }
        } else if (!this.origin.equals(lOther.origin)) {
            return false;
        }
        return true;
    }
}
