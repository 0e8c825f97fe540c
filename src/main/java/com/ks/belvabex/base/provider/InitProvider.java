/*
 * An ARouter provider contract whose init receives an int scene from its caller.
 */
package com.ks.belvabex.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface InitProvider extends IProvider {
    void init(int scene);
}
