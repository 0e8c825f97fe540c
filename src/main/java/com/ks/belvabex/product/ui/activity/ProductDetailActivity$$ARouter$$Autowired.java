package com.ks.belvabex.product.ui.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ks.belvabex.base.provider.UserInfoProvider;

/**
 * ARouter's injector for ProductDetailActivity's @Autowired field (what arouter-compiler makes for it; ARouter.inject
 * looks it up by this name and skips the field when the class is missing): the user-info provider,
 * found by its type.
 */
public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
    @Override
    public void inject(Object target) {
        ProductDetailActivity substitute = (ProductDetailActivity) target;
        substitute.userInfoProvider = ARouter.getInstance().navigation(UserInfoProvider.class);
    }
}
