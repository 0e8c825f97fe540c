/*
 * Kotlin Function0 that builds a new HomeExpandLearnBoxHolder on every invoke call; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandLearnBoxHolder;

import kotlin.jvm.functions.Function0;

/**
 * HomeExpandLearnBoxHolder的构造简化函数
 */
public final class ExpandLearnBoxHolderFactory implements Function0 {
    public ExpandLearnBoxHolderFactory() {
    }

    @Override
    public final Object invoke() {
        return new HomeExpandLearnBoxHolder();
    }

    public ExpandLearnBoxHolderFactory(int i) {
    }
}
