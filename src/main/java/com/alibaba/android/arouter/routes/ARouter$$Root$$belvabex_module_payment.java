package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The group is ks_belvabex_pay, which is not the module name. Paths must start with this group.
 */
public class ARouter$$Root$$belvabex_module_payment implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ks_belvabex_pay", ARouter$$Group$$ks_belvabex_pay.class);
  }
}
