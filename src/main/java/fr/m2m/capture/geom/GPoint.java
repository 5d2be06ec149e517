package fr.m2m.capture.geom;

public class GPoint {
    
    /**
     * The origin.
     */
    public static final GPoint O = new GPoint(0, 0, 0);
    
    /**
     * The vector from the origin to this point; equals and hashCode compare through it.
     */
    private final GVector position;
    
    public GPoint(final double x, final double y, final double z) {
        this(new GVector(x, y, z));
    }
    
    /**
     * Private, so outside code builds points from coordinates; the vector is kept as given.
     */
    private GPoint(final GVector position) {
        super();
        this.position = position;
    }
    
    /**
     * Returns a new point and leaves this one unchanged.
     */
    public GPoint add(final GVector vect) {
        return new GPoint(this.position.add(vect));
    }
    
    /**
     * The vector that goes from pt to this point.
     */
    public GVector diff(final GPoint pt) {
        return this.position.sub(pt.position);
    }
    
    @Override
    public int hashCode() {
        // Same hash as the position, to match equals, which also compares positions.
        return this.position.hashCode();
    }
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain GPoint.
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }
        return this.position.equals(((GPoint) obj).position);
    }
}
