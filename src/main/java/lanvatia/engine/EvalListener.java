/*
 * Receives evaluation output through six callbacks, one per kind of output, each taking a
 * wave-file path and the EvalResult.
 */
package lanvatia.engine;

public interface EvalListener {
    void onEvalResult(String wavPath, EvalResult result);

    void onSoundIntensity(String wavPath, EvalResult result);

    void onError(String wavPath, EvalResult result);

    void onVad(String wavPath, EvalResult result);

    void onBinResult(String wavPath, EvalResult result);

    void onOther(String wavPath, EvalResult result);
}
