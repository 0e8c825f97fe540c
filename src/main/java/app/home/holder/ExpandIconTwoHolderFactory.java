package app.home.holder;

import com.ks.belvabex.home.ui.adapter.multitype.HomeExpandIconTwoHolder;

import app.callback3.a_2;

/**
 * HomeExpandIconTwoHolder构造简化函数
 */
public final class ExpandIconTwoHolderFactory implements a_2 {
    public ExpandIconTwoHolderFactory() {
    }

    /**
     * Each call constructs a fresh HomeExpandIconTwoHolder; nothing is cached between calls.
     */
    @Override
    public final Object invoke() {
        return new HomeExpandIconTwoHolder();
    }

    public ExpandIconTwoHolderFactory(int i) {
    }
}
