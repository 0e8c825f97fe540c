package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Routes exist under ks_belvabex_picture_select, even though this module registers no providers
 * by interface.
 */
public class ARouter$$Root$$belvabex_module_pictureselect implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ks_belvabex_picture_select", ARouter$$Group$$ks_belvabex_picture_select.class);
  }
}
