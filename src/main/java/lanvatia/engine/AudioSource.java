/*
 * Marks where a session's audio comes from. Engine.start builds a feed-driven session for
 * MicAudioSource and a record-driven session for PcmAudioSource, which carries its RecordSettings
 * buffer.
 */
package lanvatia.engine;

import audio.RecordSettings;

public abstract class AudioSource {
    public AudioSource() {
    }

    public AudioSource(int i) {
    }

    public static class PcmAudioSource extends AudioSource {
        public PcmAudioSource() {
            super(0);
        }

        public final RecordSettings buffer = new RecordSettings();
    }

    public static class MicAudioSource extends AudioSource {
        public MicAudioSource() {
            super(0);
        }

        public MicAudioSource(int i) {
            super(0);
        }
    }
}
