/*
 * Ring buffer of the last six frequencies; add overwrites the oldest slot and reset refills every
 * slot with zero.
 */
package dravovan.david.guitartuner.core.audio.pitch;

import java.util.Arrays;

public class SmoothingBuffer {
    private static final double tolerance = .1;
    private static final int size = 6;

    private float[] samples;
    private int index;

    public SmoothingBuffer() {
        reset();
    }

    public void reset() {
        samples = new float[size];
        index = 0;
    }

    public void add(float frequency) {
        samples[index] = frequency;
        index = (index + 1) % size;
    }

    // Averages the longest run of sorted samples whose neighbours differ by at most the tolerance.
    public float stableAverage() {
        // After a reset and two adds the sorted samples are 0,0,0,0,110,111: the jump at 110 ends
        // a run of four zeros, the closing run 110,111 is shorter, and the result is 0. With
        // 0,0,110,110,111,112 the closing run of four wins and the result is 110.75.
        int max = 1;
        int maxStart = 0;
        int maxEnd = 1;
        int current = 0;

        float sum = 0;
        float prev = 0;

        float[] sortedSamples = samples.clone();
        Arrays.sort(sortedSamples);

        for (int i = 0; i < sortedSamples.length; i++, prev = sortedSamples[i-1]) {
            // Relative gap to the previous sorted value; 0/0 between zeros is NaN and compares
            // false, so zeros stay one run, and ties in run length go to the later run.
            if (Math.abs(sortedSamples[i] - prev) / sortedSamples[i] > tolerance) {
                if (i - current >= max) {
                    max = i - current;
                    maxStart = current;
                    maxEnd = i;
                }
                current = i;
            }
        }
        if (sortedSamples.length - current >= max) {
            maxStart = current;
            maxEnd = sortedSamples.length;
        }
        for (int i = maxStart; i < maxEnd; i++) {
            sum += sortedSamples[i];
        }
        return sum / (maxEnd - maxStart);
    }
}
