/*
 * Fills the caller's route map for group belvabex_module_login, keyed by full path, so a lookup by
 * path in this group finds the class and route type. Three entries open activities and two hand
 * out provider implementations. The provider class and path pairs also appear, keyed by interface
 * name, in ARouter$$Providers$$belvabex_module_login.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.login.providerimpl.InitLoginProviderImpl;
import com.ks.belvabex.login.providerimpl.UserInfoProviderImpl;
import com.ks.belvabex.login.ui.activity.LoginByPhoneActivity;
import com.ks.belvabex.login.ui.activity.LoginGetSmsCodeActivity;
import com.ks.belvabex.login.ui.activity.LoginImproveUserInfoActivity;

import java.util.Map;

/**
 * Routes of group belvabex_module_login, the key under which this module's Root class registers
 * this class. The group argument of every entry must equal that key.
 */
public class ARouter$$Group$$belvabex_module_login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path argument exactly; if the two differ, a lookup by path misses the
    // entry. The last three arguments are the same on every line here.
    atlas.put("/belvabex_module_login/login_by_phone_page", RouteMeta.build(RouteType.ACTIVITY, LoginByPhoneActivity.class, "/belvabex_module_login/login_by_phone_page", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/belvabex_module_login/login_get_sms_code_page", RouteMeta.build(RouteType.ACTIVITY, LoginGetSmsCodeActivity.class, "/belvabex_module_login/login_get_sms_code_page", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/belvabex_module_login/login_improve_userinfo_page", RouteMeta.build(RouteType.ACTIVITY, LoginImproveUserInfoActivity.class, "/belvabex_module_login/login_improve_userinfo_page", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
    // RouteType.PROVIDER rather than ACTIVITY marks this entry and the next as service classes,
    // not screens.
    atlas.put("/belvabex_module_login/login_provider", RouteMeta.build(RouteType.PROVIDER, InitLoginProviderImpl.class, "/belvabex_module_login/login_provider", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
    atlas.put("/belvabex_module_login/userinfo_provider", RouteMeta.build(RouteType.PROVIDER, UserInfoProviderImpl.class, "/belvabex_module_login/userinfo_provider", "belvabex_module_login", null, -1, Integer.MIN_VALUE));
  }
}
