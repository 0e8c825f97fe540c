/*
 * Returns, on each invocation, whatever ExpandVideoPlayVMImpl.userInfoProviderInstance yields, as
 * an untyped Object through the no-argument function interface.
 */
package app.course.expand;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.expand.ExpandVideoPlayVMImpl;

public final class ExpandVideoPlayVmFactory implements Function0<Object> {

  public ExpandVideoPlayVmFactory() {}

  @Override
  public Object invoke() {
    return ExpandVideoPlayVMImpl.userInfoProviderInstance();

  }

  // 参数未使用
  public ExpandVideoPlayVmFactory(int unused) {}

}
