package dravovan.david.guitartuner.audio.recording.settings;

import dravovan.david.guitartuner.audio.recording.AudioRecordCreator;

/**
 * Finds, once, the first of the usual sample rates that the device records at.
 */
public class RecordSettingsProvider {
    private static final int[] SAMPLE_RATES = {44100, 22050, 16000, 11025, 8000};

    private final AudioRecordCreator recordCreator;
    private RecordSettings settings;

    public RecordSettingsProvider(AudioRecordCreator recordCreator) {
        this.recordCreator = recordCreator;
    }

    /**
     * Returns null when the device records at none of the rates.
     */
    public RecordSettings getSettings() {
        for (int i = 0; settings == null && i < SAMPLE_RATES.length; i++) {
            int bufferSize = recordCreator.getMinBufferSize(SAMPLE_RATES[i]);
            if (bufferSize > 0) {
                settings = new RecordSettings(SAMPLE_RATES[i], bufferSize);
            }
        }
        return settings;
    }

    public static class RecordSettings {
        public final int sampleRate;
        /**
         * The device's smallest recording buffer at sampleRate, in bytes.
         */
        public final int bufferSize;

        RecordSettings(int sampleRate, int bufferSize) {
            this.sampleRate = sampleRate;
            this.bufferSize = bufferSize;
        }
    }
}
