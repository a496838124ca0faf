/*
 * Static helpers for PCM sample conversion and float division.
 */
package dravovan.david.guitartuner.core.audio;

public class AudioMath {
    // Converts 16-bit little-endian PCM bytes to floats in about [-1, 1].
    public static float[] toFloats(byte[] buffer) {
        float[] floatBuffer = new float[buffer.length / 2];
        for (int i = 0; i < buffer.length / 2; i++) {
            // The low byte is masked to 0..255 and the high byte carries the sign, so bytes 0x00,
            // 0x80 give -32768; an odd last byte is dropped.
            short s = (short) ((buffer[i*2] & 0xff) | buffer[i*2+1] << 8);
            floatBuffer[i] = s * 3.051851e-05F;
        }
        return floatBuffer;
    }

    public static float divide(float dividend, float divisor) { return dividend / divisor; }
}
