/*
 * On each invocation, asks LoginHandler.createUserInfoProvider for a provider and hands it back as
 * a plain Object.
 */
package app.course.expand;

import kotlin.jvm.functions.Function0;

public final class ExpandViewModelFactory implements Function0<Object> {

  public ExpandViewModelFactory() {}

  @Override
  public Object invoke() {
    Object requireUserInfoProvider = LoginHandler.createUserInfoProvider();
    return requireUserInfoProvider;
  }

  // 参数未使用
  public ExpandViewModelFactory(int unused) {}

}
