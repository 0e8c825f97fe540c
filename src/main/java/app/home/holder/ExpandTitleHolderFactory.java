/*
 * Kotlin Function0 that builds a new HomeExpandTitleHolder on every invoke call; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandTitleHolder;

import kotlin.jvm.functions.Function0;

/**
 * HomeExpandTitleHolder构造简化函数
 */
public final class ExpandTitleHolderFactory implements Function0 {
    public ExpandTitleHolderFactory() {
    }

    @Override
    public final Object invoke() {
        return new HomeExpandTitleHolder();
    }

    public ExpandTitleHolderFactory(int i) {
    }
}
