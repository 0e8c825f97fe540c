/*
 * Kotlin Function0 that builds a new HomeExpandItemHolder on every invoke call; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandItemHolder;

import kotlin.jvm.functions.Function0;

/**
 * HomeExpandItemHolder构造简化函数
 */
public final class ExpandItemHolderFactory implements Function0 {
    public ExpandItemHolderFactory() {
    }

    @Override
    public final Object invoke() {
        return new HomeExpandItemHolder();
    }

    public ExpandItemHolderFactory(int i) {
    }
}
