// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): a playback source handed to the engine.
package com.ss.ttvideoengine.strategy.source;

public interface StrategySource {
}
