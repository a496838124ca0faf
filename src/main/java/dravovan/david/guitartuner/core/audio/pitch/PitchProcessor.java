/*
 * Turns recorded chunks into smoothed frequencies for one listener: it registers as the recorder's
 * chunk listener on construction, and each chunk is detected, converted to hertz, pushed into the
 * smoothing buffer and reported as the buffer's stable average. reset clears the buffer before
 * restarting the recorder; stop halts it.
 */
package dravovan.david.guitartuner.core.audio.pitch;

import dravovan.david.guitartuner.core.audio.AudioMath;
import dravovan.david.guitartuner.audio.recording.AudioRecorder;
import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;

public class PitchProcessor implements AudioRecorder.OnChunkListener {
    private Listener listener;

    private final AudioRecorder audioSource;
    private final RecordSettingsProvider settingsProvider;
    private final PitchDetector detector;
    private final SmoothingBuffer smoothingBuffer;

    public PitchProcessor(AudioRecorder audioSource, RecordSettingsProvider settingsProvider, PitchDetector detector, SmoothingBuffer smoothingBuffer) {
        this.audioSource = audioSource;
        this.settingsProvider = settingsProvider;
        this.detector = detector;
        this.smoothingBuffer = smoothingBuffer;

        audioSource.setListener(this);
    }

    public void reset() {
        smoothingBuffer.reset();
        audioSource.start();
    }

    public void setListener(Listener listener) { this.listener = listener; }

    @Override
    public void onChunk(float[] chunk) {
        // With no listener a chunk is dropped before detection, so the buffer only holds reported
        // frequencies. For example, 44100 Hz over a 400.9-sample period gives about 110 Hz.
        if (listener != null) {
            float period = detector.detect(chunk);
            float frequency = AudioMath.divide(settingsProvider.getSettings().sampleRate, period);
            smoothingBuffer.add(frequency);
            frequency = smoothingBuffer.stableAverage();

            listener.onPitch(frequency);
        }
    }

    public void stop() {
        audioSource.stop();
    }

    public interface Listener {
        void onPitch(float frequency);
    }
}
