/*
 * Kotlin Function0 that builds a new HomeExpandIconOneHolder on every invoke call; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconOneHolder;

import kotlin.jvm.functions.Function0;

/**
 * HomeExpandIconOneHolder构造简化函数
 */
public final class ExpandIconOneHolderFactory implements Function0 {
    public ExpandIconOneHolderFactory() {
    }

    @Override
    public final Object invoke() {
        return new HomeExpandIconOneHolder();
    }

    public ExpandIconOneHolderFactory(int i) {
    }
}
