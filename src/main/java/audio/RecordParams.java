package audio;

/**
 * What the Recorder records: the source, sample rate, sample size and file of a RecordSettings.
 */
public class RecordParams {
    public final RecordSettings buffer;

    public RecordParams(RecordSettings buffer) {
        this.buffer = buffer;
    }

    @Override
    public String toString() {
        return "RecordParams{audioSource=" + buffer.audioSource + ", sampleRate=" + buffer.sampleRate
                + ", sampleBytes=" + buffer.sampleBytes + ", recordFile=" + buffer.recordFile + "}";
    }
}
