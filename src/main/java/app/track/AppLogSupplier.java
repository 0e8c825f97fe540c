/*
 * Returns whatever AppLogTracker.getAppLog() yields, each time this no-argument Kotlin function is
 * invoked.
 */
package app.track;

import kotlin.jvm.functions.Function0;

/**
 * 各模块的对应的埋点信息的提供者
 */
public final class AppLogSupplier implements Function0 {
  @Override
  public final Object invoke() {
    return AppLogTracker.getAppLog();
  }
}
