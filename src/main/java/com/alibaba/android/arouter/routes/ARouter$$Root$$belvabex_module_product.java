package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The key must equal the group name used in every route of ARouter$$Group$$ks_belvabex_product.
 */
public class ARouter$$Root$$belvabex_module_product implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ks_belvabex_product", ARouter$$Group$$ks_belvabex_product.class);
  }
}
