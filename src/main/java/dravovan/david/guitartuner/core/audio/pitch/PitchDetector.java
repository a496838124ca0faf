/*
 * Yields a chunk's pitch as a period in samples, which PitchProcessor converts to hertz.
 */
package dravovan.david.guitartuner.core.audio.pitch;

public interface PitchDetector {
    float detect(float[] signal);
}
