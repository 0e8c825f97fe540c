package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Here the group key equals the module name, unlike the other modules' ks_belvabex_ groups.
 */
public class ARouter$$Root$$belvabex_module_login implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("belvabex_module_login", ARouter$$Group$$belvabex_module_login.class);
  }
}
