package audio;

import java.io.File;

/**
 * Recording settings of the inner recorder's audio source: set by the evaluator before start.
 */
public class RecordSettings {
    public int audioSource;
    public int sampleBytes;
    public int sampleRate;
    public File recordFile;
}
