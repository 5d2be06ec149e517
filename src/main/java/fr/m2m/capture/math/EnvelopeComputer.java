/*
 * Computes an envelope in the time domain by convolving the signal with a fixed table of 63
 * coefficients. Each output sample combines the filtered value and the original sample with
 * Math.hypot. The filtered values live in a per-instance cache that the returned list reads
 * lazily, so each compute call overwrites what earlier results return.
 */
package fr.m2m.capture.math;

import fr.m2m.capture.collection.list.DoubleList;

/**
 * Calcule d'une enveloppe par produit de convolution
 */
public class EnvelopeComputer {
    
    private final double[] _coeff = { -28, 0, -55, 0, -94, 0, -148, 0,
            -221, 0, -317, 0, -440, 0, -599, 0, -804, 0, -1069, 0, -1423, 0,
            -1916, 0, -2658, 0, -3937, 0, -6810, 0, -20813, 0, 20813, 0, 6810,
            0, 3937, 0, 2658, 0, 1916, 0, 1423, 0, 1069, 0, 804, 0, 599, 0, 440,
            0, 317, 0, 221, 0, 148, 0, 94, 0, 55, 0, 28 };
    /**
     * Holds the table divided by 32767, filled once in the constructor.
     */
    private final double[] coeff = new double[this._coeff.length];
    
    /**
     * Sized to the sample count, so compute needs signals no longer than that or the cache write
     * goes out of bounds.
     */
    private final double[] cache;
    private final int sampleCount;
    
    public EnvelopeComputer(final int sampleCount) {
        for (int i = 0; i < this.coeff.length; i++) {
            this.coeff[i] = this._coeff[i] / 32767;
        }
        this.sampleCount = sampleCount;
        this.cache = new double[sampleCount];
    }
    
    public int getSampleCount() {
        return this.sampleCount;
    }
    
    /**
     * Copies the signal first, and the returned list keeps that copy, so later changes to the
     * input list do not show in get.
     */
    public DoubleList compute(final DoubleList signal) {
        final double[] sampleArray = new double[signal.size()];
        for (int i = 0; i < sampleArray.length; i++) {
            sampleArray[i] = signal.get(i);
        }
        
        int coeffIndex;
        for (int sampleIndex = 0; sampleIndex < sampleArray.length; sampleIndex++) {
            double sum = 0;
            for (coeffIndex = 0; coeffIndex < this.coeff.length; coeffIndex++) {
                // Centers the 63-tap window on the sample, 31 taps each side; for sample 0, taps 0
                // to 30 fall before index 0 and are skipped, so edges just use fewer terms.
                final int refSampleIndex = sampleIndex - (this.coeff.length - 1) / 2 + coeffIndex;
                if (refSampleIndex < 0) {
                    continue;
                }
                if (refSampleIndex >= sampleArray.length) {
                    break;
                }
                sum += sampleArray[refSampleIndex] * this.coeff[coeffIndex];
            }
            
            this.cache[sampleIndex] = sum;
        }
        
        return new DoubleList() {
            @Override
            public int size() {
                return sampleArray.length;
            }
            
            @Override
            public double get(final int index) {
                // Returns sqrt(filtered² + original²) for this index, reading whatever the cache
                // holds when get is called.
                return Math.hypot(EnvelopeComputer.this.cache[index], sampleArray[index]);
            }
        };
    }
}
