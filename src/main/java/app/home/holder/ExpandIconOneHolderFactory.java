package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconOneHolder;

import app.callback3.a_2;

/**
 * HomeExpandIconOneHolder构造简化函数
 */
public final class ExpandIconOneHolderFactory implements a_2 {
    public ExpandIconOneHolderFactory() {
    }

    /**
     * Each call constructs a fresh HomeExpandIconOneHolder; nothing is cached between calls.
     */
    @Override
    public final Object invoke() {
        return new HomeExpandIconOneHolder();
    }

    public ExpandIconOneHolderFactory(int i) {
    }
}
