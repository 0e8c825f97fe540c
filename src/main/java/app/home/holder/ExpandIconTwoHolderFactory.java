/*
 * Kotlin Function0 that builds a new HomeExpandIconTwoHolder on every invoke call; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconTwoHolder;

import kotlin.jvm.functions.Function0;

/**
 * HomeExpandIconTwoHolder构造简化函数
 */
public final class ExpandIconTwoHolderFactory implements Function0 {
    public ExpandIconTwoHolderFactory() {
    }

    @Override
    public final Object invoke() {
        return new HomeExpandIconTwoHolder();
    }

    public ExpandIconTwoHolderFactory(int i) {
    }
}
