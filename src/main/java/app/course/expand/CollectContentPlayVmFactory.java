/*
 * Supplies, each time it is invoked as a no-argument function, whatever
 * CollectContentPlayVMImpl.findExpandProvider returns, typed only as Object.
 */
package app.course.expand;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.expand.CollectContentPlayVMImpl;

public final class CollectContentPlayVmFactory implements Function0<Object> {

    public CollectContentPlayVmFactory() {}

    @Override
    public Object invoke() {
        return CollectContentPlayVMImpl.findExpandProvider();
    }

    // 参数未使用
    public CollectContentPlayVmFactory(int unused) {}

}
