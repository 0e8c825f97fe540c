/*
 * A checked exception carrying a message and an optional cause. The int argument of the last two
 * constructors is ignored, so they behave like the first two.
 */
package app.speech.engine;

/**
 * 引擎异常
 */
public class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }

    public EngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public EngineException(String message, int ignored) {
        super(message);
    }

    public EngineException(String message, Throwable cause, int ignored) {
        super(message, cause);
    }
}
