package lanvatia.engine;

import audio.RecordSettings;

/**
 * Engine.start chooses the session type from which of these two subclasses it receives and rejects
 * any other subclass.
 */
public abstract class AudioSource2 {
    public AudioSource2() {
    }

    public AudioSource2(int i) {
    }

    public static class PcmAudioSource extends AudioSource2 {
        public PcmAudioSource() {
            super(0);
        }

        public final RecordSettings buffer = new RecordSettings();
    }

    public static class MicAudioSource extends AudioSource2 {
        public MicAudioSource() {
            super(0);
        }

        public MicAudioSource(int i) {
            super(0);
        }
    }
}
