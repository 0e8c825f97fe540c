package audio;

/**
 * What the Recorder records: the source, sample rate, sample size and file of an AudioBuffer.
 */
public class RecordParams {
    public final AudioBuffer buffer;

    public RecordParams(AudioBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return "RecordParams{audioSource=" + buffer.audioSource + ", sampleRate=" + buffer.sampleRate
                + ", sampleBytes=" + buffer.sampleBytes + ", recordFile=" + buffer.recordFile + "}";
    }
}
