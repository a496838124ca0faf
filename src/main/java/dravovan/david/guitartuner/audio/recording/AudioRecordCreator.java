package dravovan.david.guitartuner.audio.recording;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Makes the microphone's AudioRecord: mono, 16-bit PCM.
 */
public class AudioRecordCreator {
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * The smallest buffer in bytes the device records into at this rate, or a negative error
     * code when it can't record at it.
     */
    public int getMinBufferSize(int sampleRate) {
        return AudioRecord.getMinBufferSize(sampleRate, CHANNEL, ENCODING);
    }

    public AudioRecord create(int sampleRate, int bufferSize) {
        return new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNEL, ENCODING, bufferSize);
    }
}
