package app.speech.engine;

import lanvatia.engine.EvalResult;

/**
 * Receiver of evaluation results.
 */
public interface ResultListener {
    /**
     * Invoked when a result arrives.
     *
     * @param result Evaluation Result
     */
    void onResult(EvalResult result);
}
