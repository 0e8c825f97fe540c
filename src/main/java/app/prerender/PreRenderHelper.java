/*
 * attachEngine has no effect on its arguments, and createEngine returns null whatever listener and
 * strategy source it is given.
 */
package app.prerender;

import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.strategy.prerender.PreRenderListener;
import com.ss.ttvideoengine.strategy.source.StrategySource;

public final class PreRenderHelper {

  public static void attachEngine(PreRenderListener preRenderListener, TTVideoEngine engine, StrategySource strategySource) {
  }

  public static TTVideoEngine createEngine(PreRenderListener preRenderListener, StrategySource strategySource) {
    return null;
  }
}
