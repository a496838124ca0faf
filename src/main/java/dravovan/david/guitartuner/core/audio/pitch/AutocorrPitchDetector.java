/*
 * Estimates a chunk's pitch period in samples by normalized autocorrelation: detect caches the lag
 * range, scores each lag, picks the best, interpolates it with a parabola and divides it down when
 * a fraction of it correlates almost as well.
 */
package dravovan.david.guitartuner.core.audio.pitch;

import dravovan.david.guitartuner.audio.recording.settings.RecordSettingsProvider;

public class AutocorrPitchDetector implements PitchDetector {
    private final RecordSettingsProvider settingsProvider;
    private Integer minPeriod;
    private Integer maxPeriod;

    public AutocorrPitchDetector(RecordSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Vertex of the parabola through x-1, x and x+1; heights 0.5, 1 and 0.7 give x + 0.1/0.8 = x +
     * 0.125.
     */
    private float parabolicPeak(float y[], int x) {
        return (y[x+1] - y[x-1])/2/(2*y[x] - y[x-1] - y[x+1]) + x;
    }

    /**
     * The maxPeriod parameter is the interpolated period, not the field. Divisors count down to 1,
     * which always passes; a divisor passes when every inner multiple's lag scores at least 90% of
     * the peak, so a peak at 400 with y[200] at least 0.9 times y[400] is halved if no larger
     * divisor passed first.
     */
    private float refinePeriod(float y[], int maxIndex, float maxPeriod) {
        boolean match = false;
        for (int divisor = maxIndex / minPeriod; !match && divisor >= 1; divisor--) {
            boolean valid = true;
            for (int multiple = 1; multiple < divisor; multiple++) {
                double multiplePeriod = maxPeriod * multiple / divisor + 0.5f;
                if (y[(int) multiplePeriod] < 0.9f * y[maxIndex]) {
                    valid = false;
                }
            }
            if (valid) {
                maxPeriod /= divisor;
                match = true;
            }
        }
        return maxPeriod;
    }

    /**
     * At 44100 Hz this gives 65 and 899 samples, and the values are kept even if the settings
     * later change.
     */
    private void initPeriodRange() {
        if (minPeriod == null) {
            minPeriod = (int) (settingsProvider.getSettings().sampleRate / 659.25F - 1f); // E
        }
        if (maxPeriod == null) {
            maxPeriod = (int) (settingsProvider.getSettings().sampleRate / 49F - 1f);
        }
    }

    /**
     * Correlation over the overlap, normalized by both windows' energy; the slot past maxPeriod
     * lets parabolicPeak read x+1, and lags below minPeriod stay 0.
     */
    private float[] autocorrelate(float[] signal) {
        float[] y = new float[maxPeriod + 2];
        for (int period = minPeriod; period <= maxPeriod; period++) {
            double r = 0;
            double s1 = 0;
            double s2 = 0;
            for (int i = 0; i < signal.length - period; i++) {
                r += signal[i] * signal[i+period];
                s1 += signal[i] * signal[i];
                s2 += signal[i+period] * signal[i+period];
            }
            y[period] = (float) (r / (float) Math.sqrt(s1*s2));
        }
        return y;
    }

    private int findPeak(float[] y) {
        int maxIndex = minPeriod;
        for (int period = minPeriod; period <= maxPeriod; period++) {
            if (y[period] > y[maxIndex]) {
                maxIndex = period;
            }
        }
        return maxIndex;
    }

    @Override
    public float detect(float[] signal) {
        initPeriodRange();

        float[] y = autocorrelate(signal);

        int maxIndex = findPeak(y);

        float maxPeriod = parabolicPeak(y, maxIndex);
        maxPeriod = refinePeriod(y, maxIndex, maxPeriod);

        return maxPeriod;
    }
}
