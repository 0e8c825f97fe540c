/*
 * Fills the caller's provider map so that a lookup by interface type finds the product module's
 * two services, both under group ks_belvabex_product.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.product.provider.InitProductProviderImpl;
import com.ks.belvabex.product.provider.ProductProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$belvabex_module_product implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // ProductProvider and InitProductProvider are distinct keys, so the order of these two puts
    // does not matter; a repeated key would keep only the later entry.
    providers.put("com.ks.belvabex.base.provider.ProductProvider", RouteMeta.build(RouteType.PROVIDER, ProductProviderImpl.class, "/ks_belvabex_product/product_module_intecepter_provider", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.InitProductProvider", RouteMeta.build(RouteType.PROVIDER, InitProductProviderImpl.class, "/ks_belvabex_product/product_provider", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
  }
}
