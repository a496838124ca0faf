package dravovan.david.guitartuner.audio.recording;

import android.media.AudioRecord;

import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;
import dravovan.david.guitartuner.core.audio.AudioMath;

/**
 * Between start and stop, reads 16-bit PCM from the microphone on its own thread and hands each
 * chunk, as floats, to the listener on that thread. A chunk is a tenth of a second, several times
 * the longest period the pitch detector searches (sampleRate / 49 samples).
 */
public class AudioRecorder {
    private final RecordSettingsProvider settingsProvider;
    private final AudioRecordCreator recordCreator;
    private OnChunkListener listener;
    private Thread thread;
    private volatile boolean recording;

    public AudioRecorder(RecordSettingsProvider settingsProvider, AudioRecordCreator recordCreator) {
        this.settingsProvider = settingsProvider;
        this.recordCreator = recordCreator;
    }

    public void setListener(OnChunkListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing while already recording.
     */
    public void start() {
        if (thread != null) {
            return;
        }
        RecordSettingsProvider.RecordSettings settings = settingsProvider.getSettings();
        final byte[] chunk = new byte[settings.sampleRate / 10 * 2];
        final AudioRecord record =
                recordCreator.create(settings.sampleRate, Math.max(settings.bufferSize, chunk.length));
        record.startRecording();
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                read(record, chunk);
            }
        }, "AudioRecorder");
        thread.start();
    }

    private void read(AudioRecord record, byte[] chunk) {
        while (recording) {
            int filled = 0;
            while (recording && filled < chunk.length) {
                int count = record.read(chunk, filled, chunk.length - filled);
                if (count < 0) {
                    // The record failed; nothing more will come from it.
                    recording = false;
                } else {
                    filled += count;
                }
            }
            if (filled == chunk.length && listener != null) {
                listener.onChunk(AudioMath.toFloats(chunk));
            }
        }
        record.stop();
        record.release();
    }

    /**
     * Returns once the reading thread has released the microphone.
     */
    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public interface OnChunkListener {
        void onChunk(float[] chunk);
    }
}
