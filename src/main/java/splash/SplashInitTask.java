/*
 * Runnable that calls SplashActivity.navigateToMainTab() each time it runs.
 */
package splash;

import com.ks.belvabex.ui.activity.SplashActivity;

/**
 * Splash界面初始化任务
 */
public final class SplashInitTask implements java.lang.Runnable {
  @Override
  public final void run() {
    SplashActivity.navigateToMainTab();
  }
}
