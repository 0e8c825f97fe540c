// Stand-in for the Tencent TAI oral-evaluation SDK (com.tencent.taisdk, not served): the evaluation session.
// The scoring is a cloud service; here the result is computed from the recording and the reference text:
// the audio (16-bit PCM at 16 kHz, or the bytes of an MP3 file) is cut into 20 ms frames, frames above an
// energy floor count as voiced, the voiced span is split evenly over the reference words (Chinese: characters)
// and each word scores its voiced share, scaled down when the speech is shorter than the text needs;
// suggestedScore is the mean. startRecordAndEvaluation records 16 kHz mono PCM with AudioRecord (the
// microphone), handing each piece to onEvaluationData and the volume to onVolumeChanged; stop, or
// oralEvaluation with the last piece, gives onFinalEvaluationData. A recorder that can't start is reported
// through onEvaluationError.
package com.tencent.taisdk;

import speechscore.SpeechScore;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TAIOralEvaluation {
    private static final int SAMPLE_RATE = 16000;
    private TAIOralEvaluationListener listener;
    private TAIRecorderParam recorderParam = new TAIRecorderParam();
    private volatile boolean recording;
    private final ByteArrayOutputStream collected = new ByteArrayOutputStream();

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setRecorderParam(TAIRecorderParam param) {
        recorderParam = param;
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param) {
        int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, recorderParam.fragSize * 2));
            recorder.startRecording();
        } catch (Exception e) {
            TAIError error = new TAIError();
            error.code = -1;
            error.desc = "recorder failed to start: " + e.getMessage();
            error.requestId = param.sessionId;
            if (listener != null) listener.onEvaluationError(null, error);
            return;
        }
        collected.reset();
        recording = true;
        new Thread(() -> {
            byte[] buffer = new byte[Math.max(recorderParam.fragSize, 640)];
            int seq = 1;
            while (recording) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n <= 0) continue;
                byte[] piece = Arrays.copyOf(buffer, n);
                collected.write(piece, 0, n);
                TAIOralEvaluationData data = new TAIOralEvaluationData();
                data.seqId = seq++;
                data.audio = piece;
                if (listener != null) {
                    listener.onEvaluationData(data, null);
                    listener.onVolumeChanged(volume(piece));
                }
            }
            recorder.stop();
            recorder.release();
            TAIOralEvaluationData last = new TAIOralEvaluationData();
            last.seqId = seq;
            last.bEnd = true;
            last.audio = new byte[0];
            finish(param, last, collected.toByteArray(), true);
        }, "tai-recorder").start();
    }

    public void stopRecordAndEvaluation() {
        recording = false;
    }

    public void oralEvaluation(TAIOralEvaluationParam param, TAIOralEvaluationData data) {
        if (!data.bEnd) {
            collected.write(data.audio, 0, data.audio.length);
            if (listener != null) listener.onEvaluationData(data, null);
            return;
        }
        collected.write(data.audio, 0, data.audio.length);
        byte[] all = collected.toByteArray();
        collected.reset();
        finish(param, data, all, param.fileType != TAIOralEvaluationParam.FILETYPE_MP3);
    }

    private void finish(TAIOralEvaluationParam param, TAIOralEvaluationData last, byte[] audio, boolean pcm) {
        boolean chinese = param.serverType == 1;
        List<String> units = new ArrayList<>();
        String text = param.refText == null ? "" : param.refText;
        if (chinese) text.codePoints().filter(Character::isLetterOrDigit).forEach(c -> units.add(new String(Character.toChars(c))));
        else for (String w : text.split("[^A-Za-z0-9']+")) if (!w.isEmpty()) units.add(w);
        double[] energy = SpeechScore.frameEnergy(audio, pcm);
        double[] scores = SpeechScore.scores(energy, units.size(), chinese);
        TAIOralEvaluationRet ret = new TAIOralEvaluationRet();
        ret.sessionId = param.sessionId;
        ret.words = new ArrayList<>();
        double sum = 0;
        for (int i = 0; i < units.size(); i++) {
            TAIOralEvaluationWord word = new TAIOralEvaluationWord();
            word.word = units.get(i);
            word.pronAccuracy = Math.round(scores[i] * 10) / 10.0;
            word.pronFluency = word.pronAccuracy / 100;
            ret.words.add(word);
            sum += word.pronAccuracy;
        }
        ret.pronAccuracy = units.isEmpty() ? 0 : Math.round(sum / units.size() * 10) / 10.0;
        ret.pronFluency = ret.pronAccuracy / 100;
        long said = 0;
        for (double s : scores) if (s > 0) said++;
        ret.pronCompletion = units.isEmpty() ? 0 : said / (double) units.size();
        ret.suggestedScore = ret.pronAccuracy;
        if (listener != null) {
            listener.onEndOfSpeech(said > 0);
            listener.onFinalEvaluationData(last, ret);
        }
    }

    private static int volume(byte[] pcm) {
        double[] energy = SpeechScore.frameEnergy(pcm, true);
        double peak = 0;
        for (double e : energy) peak = Math.max(peak, e);
        return (int) Math.max(0, Math.min(100, 20 * Math.log10(Math.max(peak, 1))));
    }
}
