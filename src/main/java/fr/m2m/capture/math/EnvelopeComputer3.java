/*
 * Computes an envelope in the frequency domain with two in-place FFTs over an interleaved real and
 * imaginary buffer padded to a power of two. The first transform gives the spectrum, half of which
 * is scaled and the rest zeroed. The second transform brings it back, and the returned list reads
 * magnitudes lazily from the shared cache, so a later compute call changes earlier results.
 */
package fr.m2m.capture.math;

import com.sun.media.sound.FFT;

import fr.m2m.capture.collection.list.DoubleList;

/**
 * Calcule d'une enveloppe par FFT
 */
public class EnvelopeComputer3 {
    
    private final int n;
    private final int ln;
    
    private final double[] cache;
    private final FFT fftComputer;
    
    private final int sampleCount;
    
    public EnvelopeComputer3(final int sampleCount) {
        this.sampleCount = sampleCount;
        
        // Rounds up to a power of two: 1000 samples give ln = 10 and n = 1024, with a cache of
        // 2048 values.
        this.ln = (int) Math.ceil(Math.log(sampleCount) / Math.log(2));
        this.n = (int) Math.pow(2, this.ln);
        this.cache = new double[this.n * 2];
        
        this.fftComputer = new FFT(this.n, +1);
    }
    
    public int getSampleCount() {
        return this.sampleCount;
    }
    
    /**
     * Signals longer than the sample count overflow the cache, and shorter ones are zero-padded to
     * n.
     */
    public DoubleList compute(final DoubleList signal) {
        for (int i = 0; i < signal.size(); i++) {
            this.cache[2 * i] = signal.get(i);
            this.cache[2 * i + 1] = 0;
        }
        for (int i = signal.size(); i < this.n; i++) {
            this.cache[2 * i] = 0;
            this.cache[2 * i + 1] = 0;
        }
        this.fftComputer.transform(this.cache);
        
        // The first n array slots are the first n/2 complex bins, so with n = 8 bins 0 to 3 are
        // scaled by 1/n and the next loop zeroes bins 4 to 7.
        for (int i = 0; i < this.n; i++) {
            this.cache[i] /= this.n;
        }
        for (int i = this.n; i < 2 * this.n; i++) {
            this.cache[i] = 0;
        }
        this.fftComputer.transform(this.cache);
        
        return new DoubleList() {
            @Override
            public int size() {
                return signal.size();
            }
            
            @Override
            public double get(final int index) {
                // The second forward transform returns samples in reversed order, so index k is
                // read from bin (n - k) mod n.
                final int i = (EnvelopeComputer3.this.n - index) % EnvelopeComputer3.this.n;
                // The factor 2 makes up for the half of the spectrum that was zeroed.
                return 2 * Math.hypot(EnvelopeComputer3.this.cache[2 * i], EnvelopeComputer3.this.cache[2 * i + 1]);
            }
        };
    }
}
