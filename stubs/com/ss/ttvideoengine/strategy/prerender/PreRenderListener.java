// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): listener of pre-rendered engines.
package com.ss.ttvideoengine.strategy.prerender;

public interface PreRenderListener {
}
