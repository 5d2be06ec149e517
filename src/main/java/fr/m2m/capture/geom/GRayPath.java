/*
 * Polyline built from an origin and matching arrays of segment directions and lengths, each
 * segment starting where the previous one ends. The iterator rebuilds segments as GRay objects on
 * demand, and point lookup and plane intersection both walk them in order, summing lengths as they
 * go.
 */
package fr.m2m.capture.geom;

import java.util.Iterator;

/**
 * Ligne brisée
 */
public class GRayPath {
    
    /**
     * The arrays are stored as given, and lengths are GRay parameters, so they equal true
     * distances only for unit directions.
     */
    private final GPoint origin;
    private final GVector[] directions;
    private final double[] lengths;
    
    public GRayPath(final GPoint origin, final GVector[] directions, final double[] lengths) {
        super();
        // At least one segment is required, which lets getPoint and intersect assume the iterator
        // yields something.
        if (directions.length != lengths.length || directions.length < 1) {
            throw new IllegalArgumentException();
        }
        this.origin = origin;
        this.directions = directions;
        this.lengths = lengths;
    }
    
    public GPoint getOrigin() {
        return this.origin;
    }
    
    public double getLength(final int i) {
        return this.lengths[i];
    }
    
    /**
     * Walks the segments, subtracting each length until the remainder fits; with lengths {2,3}, 4
     * gives point 2 on the second segment, values at or below 0 give the origin, and anything past
     * the total stops at the end of the last segment.
     */
    public GPoint getPoint(double lenght) {
        if (lenght <= 0) {
            return this.origin;
        }
        
        final Iterator<GRay> segIt = this.getRayIterator();
        int i = 0;
        while (segIt.hasNext()) {
            final GRay lSeg = segIt.next();
            final double segLen = this.getLength(i++);
            if (lenght <= segLen) {
                return lSeg.getPoint(lenght);
            }
            if (!segIt.hasNext()) {
                return lSeg.getPoint(segLen);
            }
            lenght -= segLen;
        }
        
        // Never reached, since there is at least one segment and the last one always returns.
        throw new RuntimeException();
    }
    
    /**
     * Returns the path length to the first plane hit; with lengths {2,3}, a hit at 5 on the first
     * segment is skipped (sum 2), and a hit at 1.5 on the second returns 3.5. A hit at or behind a
     * segment start stops at that start, and no hit returns the total length.
     */
    public double intersect(final GPlane plane) {
        double lenWithOrigin = 0;
        final Iterator<GRay> segIt = this.getRayIterator();
        int i = 0;
        while (segIt.hasNext()) {
            final GRay lSeg = segIt.next();
            final double segLen = this.getLength(i++);
            final double isect = lSeg.intersect(plane);
            // An infinite parameter from a parallel segment fails both tests and adds the full
            // length, and NaN does the same.
            if (isect <= 0) {
                return lenWithOrigin;
            }
            if (isect < segLen) {
                return lenWithOrigin + isect;
            }
            lenWithOrigin += segLen;
        }
        
        return lenWithOrigin;
    }
    
    /**
     * Each call gives an independent cursor whose running point starts at the origin.
     */
    public Iterator<GRay> getRayIterator() {
        return new Iterator<GRay>() {
            
            private int index = 0;
            private GPoint pt = GRayPath.this.origin;
            
            @Override
            public boolean hasNext() {
                return this.index < GRayPath.this.directions.length;
            }
            
            @Override
            public GRay next() {
                final GRay ray = new GRay(this.pt, GRayPath.this.directions[this.index]);
                // Advances the running point to this segment's end before returning, so the next
                // ray starts where this one stops.
                this.pt = ray.getPoint(GRayPath.this.lengths[this.index++]);
                return ray;
            }
        };
    }
}
