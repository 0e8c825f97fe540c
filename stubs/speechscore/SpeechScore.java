// Part of the speech-evaluation stand-ins (com.tencent.taisdk.TAIOralEvaluation, com.lanvatia.AIEngine): both score a
// recording the same way, from its loudness frame by frame; no SDK has this class.
package speechscore;

public final class SpeechScore {
    private SpeechScore() {
    }

    /** Energy of each 20 ms frame: RMS of 16-bit PCM samples, or for other data the bytes' spread. */
    public static double[] frameEnergy(byte[] audio, boolean pcm) {
        int offset = audio.length > 44 && audio[0] == 'R' && audio[1] == 'I' && audio[2] == 'F' && audio[3] == 'F' ? 44 : 0;
        int frame = pcm ? 640 : 80;
        int count = Math.max(0, (audio.length - offset) / frame);
        double[] energy = new double[count];
        for (int f = 0; f < count; f++) {
            double acc = 0;
            int base = offset + f * frame;
            if (pcm) {
                for (int i = 0; i < frame; i += 2) {
                    int s = (short) ((audio[base + i] & 0xFF) | (audio[base + i + 1] << 8));
                    acc += (double) s * s;
                }
                energy[f] = Math.sqrt(acc / (frame / 2.0));
            } else {
                double mean = 0;
                for (int i = 0; i < frame; i++) mean += audio[base + i] & 0xFF;
                mean /= frame;
                for (int i = 0; i < frame; i++) acc += Math.abs((audio[base + i] & 0xFF) - mean);
                energy[f] = acc / frame * 40;
            }
        }
        return energy;
    }


    /** Each reference unit's score: how much of its share of the voiced span is voiced, times the pace (a unit wants 0.3 s in Chinese, 0.45 s in English). */
    public static double[] scores(double[] energy, int units, boolean chinese) {
        double[] scores = new double[units];
        double peak = 0;
        for (double e : energy) peak = Math.max(peak, e);
        double floor = Math.max(300, peak * 0.1);
        int first = -1, last = -1;
        for (int i = 0; i < energy.length; i++) {
            if (energy[i] > floor) {
                if (first < 0) first = i;
                last = i;
            }
        }
        if (units == 0 || first < 0) return scores;
        double pace = Math.min(1, (last - first + 1) * 0.02 / (units * (chinese ? 0.3 : 0.45)));
        double slice = (last - first + 1) / (double) units;
        for (int u = 0; u < units; u++) {
            int from = first + (int) Math.floor(u * slice), to = Math.max(from + 1, first + (int) Math.floor((u + 1) * slice));
            int voiced = 0;
            for (int i = from; i < to && i <= last; i++) if (energy[i] > floor) voiced++;
            scores[u] = 100.0 * voiced / (to - from) * pace;
        }
        return scores;
    }
}
