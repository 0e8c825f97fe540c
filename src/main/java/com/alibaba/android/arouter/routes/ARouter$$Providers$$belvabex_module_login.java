package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.login.providerimpl.InitLoginProviderImpl;
import com.ks.belvabex.login.providerimpl.UserInfoProviderImpl;

import java.util.Map;

/**
 * Both entries repeat the provider routes of ARouter$$Group$$belvabex_module_login with the same
 * classes and paths. Changing one registration without the other makes lookup by type and lookup
 * by path disagree.
 */
public class ARouter$$Providers$$belvabex_module_login implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ks.belvabex.base.provider.InitLoginProvider", RouteMeta.build(RouteType.PROVIDER, InitLoginProviderImpl.class, "/belvabex_module_login/login_provider", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.UserInfoProvider", RouteMeta.build(RouteType.PROVIDER, UserInfoProviderImpl.class, "/belvabex_module_login/userinfo_provider", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
  }
}
