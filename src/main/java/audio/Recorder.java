/*
 * Only one instance exists. start opens an AudioRecord on the calling thread, calls
 * onRecorderInit, then hands reading to a new thread that loops until stop or reset sets the
 * stopped flag or a later start replaces the thread field. A clean end reports onRecordStop with
 * the seconds recorded, and a read, file or runtime failure reports onRecordError instead.
 * onRecorderRelease follows either way, and inUse is cleared only by the thread still current.
 */
package audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The one microphone recorder the speech engine shares: records 16-bit mono PCM as its RecordParams
 * say (sample rate 16000 when unset), hands each frame to the listener and writes it to the record
 * file when one is given.
 */
public class Recorder {
    /**
     * Error id of each RecordException the recorder throws or reports.
     */
    private static final int ERROR_RECORD = 900009;
    private static final Recorder INSTANCE = new Recorder();
    /**
     * Volatile because callers write these flags while the recording thread reads them, or the
     * reverse.
     */
    private volatile boolean inUse;
    private volatile boolean stopped;
    private volatile Thread thread;

    public interface Listener {
        void onRecorderInit(Recorder recorder);

        void onRecordStart(Recorder recorder);

        void onRecorderRelease(Recorder recorder);

        void onRecordStop(Recorder recorder, String recFilePath, double duration);

        void onRecordError(Recorder recorder, RecordException e);

        void onRecorderFrame(Recorder recorder, byte[] buffer);
    }

    public static Recorder getInstance() {
        return INSTANCE;
    }

    public static boolean hasRecordPermission(Context context) {
        return context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isInUse() {
        return inUse;
    }

    public synchronized void start(Context context, RecordParams params, final Listener listener) throws RecordException {
        final RecordSettings buffer = params.buffer;
        final int sampleRate = buffer.sampleRate > 0 ? buffer.sampleRate : 16000;
        // One tenth of a second of 16-bit mono audio: at 16000 Hz, 1600 samples of 2 bytes give
        // 3200 bytes per read.
        final int frameBytes = sampleRate / 10 * 2;
        final AudioRecord record;
        try {
            // The buffer holds at least one frame and never less than the platform minimum.
            record = new AudioRecord(buffer.audioSource, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(frameBytes, AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
        } catch (RuntimeException e) {
            throw new RecordException(ERROR_RECORD, "AudioRecord: " + e.getMessage());
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new RecordException(ERROR_RECORD, "AudioRecord not initialized");
        }
        listener.onRecorderInit(this);
        inUse = true;
        stopped = false;
        // A new thread here makes the loop of any earlier thread fail its identity check and end.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String path = buffer.recordFile != null ? buffer.recordFile.getAbsolutePath() : null;
                if (path != null) {
                    // If the folder still cannot be made, opening the stream fails and is reported
                    // through onRecordError.
                    buffer.recordFile.getParentFile().mkdirs();
                }
                long bytes = 0;
                try (FileOutputStream out = path != null ? new FileOutputStream(path) : null) {
                    record.startRecording();
                    listener.onRecordStart(Recorder.this);
                    byte[] frame = new byte[frameBytes];
                    while (!stopped && thread == Thread.currentThread()) {
                        int n = record.read(frame, 0, frame.length);
                        if (n < 0) {
                            throw new IOException("AudioRecord.read: " + n);
                        }
                        if (n > 0) {
                            // A fresh copy per frame, since frame is overwritten by the next read.
                            byte[] data = new byte[n];
                            System.arraycopy(frame, 0, data, 0, n);
                            if (out != null) {
                                out.write(data);
                            }
                            bytes += n;
                            listener.onRecorderFrame(Recorder.this, data);
                        }
                    }
                    record.stop();
                    // Duration is bytes over 2 per sample over the rate: 32000 bytes at 16000 Hz
                    // give 1.0 s.
                    listener.onRecordStop(Recorder.this, path, bytes / 2.0 / sampleRate);
                } catch (IOException | RuntimeException e) {
                    listener.onRecordError(Recorder.this, new RecordException(ERROR_RECORD, e.getMessage()));
                } finally {
                    record.release();
                    synchronized (Recorder.this) {
                        // A start that ran meanwhile owns inUse now, so an old thread leaves it
                        // set.
                        if (thread == Thread.currentThread()) {
                            inUse = false;
                        }
                    }
                    listener.onRecorderRelease(Recorder.this);
                }
            }
        }, "Recorder");
        thread.start();
    }

    /** Ends the recording; the listener gets onRecordStop with the frames so far. */
    public void stop() {
        // Only sets the flag; the loop sees it once its current read returns.
        stopped = true;
    }

    /** Ends the recording and waits until the recorder is free again. */
    public void reset() {
        stopped = true;
        Thread running = thread;
        // No join on the recording thread itself, as from a listener callback, where it would just
        // wait out the timeout.
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
