package fr.m2m.capture.geom;

/**
 * Immutable 3D vector of doubles; each arithmetic method returns a new instance and leaves both
 * operands unchanged. The other geometry classes build on dot, cross, norm and scaling, and the
 * constants give the zero vector and the unit axes.
 */
public class GVector {
    
    public static final GVector NULL = new GVector(0, 0, 0);
    public static final GVector X = new GVector(1, 0, 0);
    public static final GVector Y = new GVector(0, 1, 0);
    public static final GVector Z = new GVector(0, 0, 1);
    
    private final double x;
    private final double y;
    private final double z;
    
    /**
     * Missing coordinates default to 0, so new GVector(3) is (3,0,0).
     */
    public GVector(final double x) {
        this(x, 0, 0);
    }
    
    public GVector(final double x, final double y) {
        this(x, y, 0);
    }
    
    public GVector(final double x, final double y, final double z) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public double getX() {
        return this.x;
    }
    
    public double getY() {
        return this.y;
    }
    
    public double getZ() {
        return this.z;
    }
    
    public GVector add(final GVector vect) {
        return new GVector(this.x + vect.x, this.y + vect.y, this.z + vect.z);
    }
    
    public GVector sub(final GVector vect) {
        return new GVector(this.x - vect.x, this.y - vect.y, this.z - vect.z);
    }
    
    public GVector mult(final double k) {
        return new GVector(this.x * k, this.y * k, this.z * k);
    }
    
    public GVector div(final double k) {
        return new GVector(this.x / k, this.y / k, this.z / k);
    }
    
    public double dot(final GVector vect) {
        return this.x * vect.x + this.y * vect.y + this.z * vect.z;
    }
    
    /**
     * Right-handed cross product: X × Y gives (0·0 - 0·1, 0·0 - 1·0, 1·1 - 0·0) = Z.
     */
    public GVector cross(final GVector vect) {
        return new GVector(
                this.y * vect.z - this.z * vect.y,
                this.z * vect.x - this.x * vect.z,
                this.x * vect.y - this.y * vect.x);
    }
    
    public double norm() {
        return Math.sqrt(this.dot(this));
    }
    
    /**
     * Dividing by a zero norm, as for NULL, yields NaN components.
     */
    public GVector normalized() {
        return this.div(this.norm());
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int lResult = 1;
        long lTemp;
        lTemp = Double.doubleToLongBits(this.x);
        lResult = prime * lResult + (int) (lTemp ^ (lTemp >>> 32));
        lTemp = Double.doubleToLongBits(this.y);
        lResult = prime * lResult + (int) (lTemp ^ (lTemp >>> 32));
        lTemp = Double.doubleToLongBits(this.z);
        lResult = prime * lResult + (int) (lTemp ^ (lTemp >>> 32));
        return lResult;
    }
    
    /**
     * Coordinates are compared by bit pattern, so NaN equals NaN but 0.0 and -0.0 differ; e.g.
     * X.mult(-1) is (-1,-0.0,-0.0) and does not equal new GVector(-1,0,0).
     */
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
        final GVector lOther = (GVector) obj;
        if (Double.doubleToLongBits(this.x) != Double.doubleToLongBits(lOther.x)) {
            return false;
        }
        if (Double.doubleToLongBits(this.y) != Double.doubleToLongBits(lOther.y)) {
            return false;
        }
        if (Double.doubleToLongBits(this.z) != Double.doubleToLongBits(lOther.z)) {
            return false;
        }
        return true;
    }
}
