/*
 * Mutable value object for one piece of engine output: the session token, whether it ends the
 * stream, its kind, its text, optional audio bytes and the recording path. A new instance starts
 * as a non-last UNKNOWN result with every reference field null.
 */
package lanvatia.engine;

import androidx.annotation.NonNull;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class EvalResult {
    /**
     * Kinds of output; UNKNOWN is also the default for a fresh result.
     */
    public enum ResultType {
        UNKNOWN,
        ERROR,
        RESULT,
        BIN,
        VAD,
        SOUND_INTENSITY, // 语音强度
    }

    public String tokenId;
    public boolean last;
    public ResultType type;
    public String text;
    public byte[] audio;
    public String recFilePath;

    @SuppressWarnings("unused")
    public EvalResult()
    {
        tokenId = null;
        last = false;
        type = ResultType.UNKNOWN;
        text = null;
        audio = null;
        recFilePath = null;
    }

    public byte[] getAudio()
    {
        return audio;
    }

    public boolean isLast()
    {
        return last;
    }

    public String getRecFilePath() {
        return recFilePath;
    }

    public void setAudio(byte[] audio)
    {
        this.audio = audio;
    }

    public void setLast(boolean last)
    {
        this.last = last;
    }
    
    public void setRecFilePath(String recFilePath) {
        this.recFilePath = recFilePath;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    /**
     * Replaces the text with a small JSON object, with the message escaped by JSONObject.quote:
     * setError(900010, "no mic") gives {"errId":900010, "error":"no mic"}. The type is left
     * unchanged, so callers set ERROR separately.
     */
    public void setError(int errId, String error)
    {
        this.text = "{\"errId\":" + errId + ", \"error\":" + JSONObject.quote(error) + "}";
    }

    @SuppressWarnings("WeakerAccess")
    public void setTokenId(String tokenId)
    {
        this.tokenId = tokenId;
    }

    public void setType(ResultType type)
    {
        this.type = type;
    }

    public String getText()
    {
        return text;
    }

    public String getTokenId()
    {
        return tokenId;
    }

    public ResultType getType()
    {
        return this.type;
    }

    @NonNull
    @Override
    public String toString()
    {
        //noinspection StringBufferReplaceableByString
        final StringBuilder buf = new StringBuilder();
        buf.append("EvalResult");
        buf.append("{");
        buf.append("tokenId='").append(tokenId).append("', ");
        buf.append("isLast=").append(last).append(", ");
        buf.append("type=").append(type).append(", ");
        buf.append("text='").append(text).append("', ");
        buf.append("recFilePath='").append(recFilePath).append("'");
        buf.append("}");
        return buf.toString();
    }
}
