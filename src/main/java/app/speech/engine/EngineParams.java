/*
 * Exposes EvalResult's fields through public setters so a result can be filled in one field at a
 * time. Each override writes straight to the inherited field, except setError, which defers to
 * EvalResult's own logic.
 */
package app.speech.engine;

import lanvatia.engine.EvalResult;

/**
 * a class which extends {@link EvalResult} for setting its value
 */
public class EngineParams extends EvalResult {

    public EngineParams() {
        super();
    }

    @Override
    public void setAudio(byte[] audio) {
        this.audio = audio;
    }

    @Override
    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void setRecFilePath(String recfile) {
        this.recFilePath = recfile;
    }

    @Override
    public void setError(int err, String msg) {
        super.setError(err, msg);
    }

    @Override
    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    @Override
    public void setType(ResultType type) {
        this.type = type;
    }

    /**
     * Leaves every field at EvalResult's defaults, as the no-argument constructor does.
     */
    public EngineParams(int unused) {}

}
