package lanvatia.engine;

/**
 * Options of the Engine(Context, String, EngineOptions) constructor, which reads none of them.
 */
public class EngineOptions {
}
