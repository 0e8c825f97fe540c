/*
 * Fills the caller's provider map so that a lookup by interface type finds the home module's
 * implementation of six app-wide services, such as update, config and init hooks. Every entry is a
 * provider route under group ks_belvabex_home, keyed by the interface's full name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.home.provider.HomeAppConfigProvider;
import com.ks.belvabex.home.provider.HomeAsyncInitProvider;
import com.ks.belvabex.home.provider.HomeModuleWebViewProviderImpl;
import com.ks.belvabex.home.provider.InitHomeProviderImpl;
import com.ks.belvabex.home.provider.InitUriRoutProvider;
import com.ks.belvabex.home.provider.KsAppUpdateProvider;

import java.util.Map;

/**
 * All six paths sit in group ks_belvabex_home, the same key this module's Root class registers.
 * Keep the two in step, or lookup by path stops finding these entries.
 */
public class ARouter$$Providers$$belvabex_module_home implements IProviderGroup {
  /**
   * Each put with a new key adds an entry, and a key already in the map from another module is
   * replaced.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ks.belvabex.base.provider.AppUpdateProvider", RouteMeta.build(RouteType.PROVIDER, KsAppUpdateProvider.class, "/ks_belvabex_home/app_update", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.AppConfigProvider", RouteMeta.build(RouteType.PROVIDER, HomeAppConfigProvider.class, "/ks_belvabex_home/home_app_config", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    // The key says AsyncInitProvider but the path ends home_init_mitt; lookup by type uses only
    // the key, and lookup by path only the path.
    providers.put("com.ks.belvabex.base.provider.AsyncInitProvider", RouteMeta.build(RouteType.PROVIDER, HomeAsyncInitProvider.class, "/ks_belvabex_home/home_init_mitt", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    // InitHomeProvider maps to path home_provider, while InitProvider on the line below maps to
    // init_home_provider; the names cross, so match entries by key, not by path wording.
    providers.put("com.ks.belvabex.base.provider.InitHomeProvider", RouteMeta.build(RouteType.PROVIDER, InitHomeProviderImpl.class, "/ks_belvabex_home/home_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.HomeModuleWebViewProvider", RouteMeta.build(RouteType.PROVIDER, HomeModuleWebViewProviderImpl.class, "/ks_belvabex_home/home_webview_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.InitProvider", RouteMeta.build(RouteType.PROVIDER, InitUriRoutProvider.class, "/ks_belvabex_home/init_home_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
  }
}
