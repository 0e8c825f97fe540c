/*
 * Adds the twelve routes of the home group to the map it receives: six Activity screens and six
 * providers, each keyed by its full path. Each RouteMeta repeats the key as its path and names
 * ks_belvabex_home as its group, so the first path segment and the group agree on every line.
 * Entries already in the map are kept unless a key repeats.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.home.provider.HomeAppConfigProvider;
import com.ks.belvabex.home.provider.HomeAsyncInitProvider;
import com.ks.belvabex.home.provider.HomeModuleWebViewProviderImpl;
import com.ks.belvabex.home.provider.InitHomeProviderImpl;
import com.ks.belvabex.home.provider.InitUriRoutProvider;
import com.ks.belvabex.home.provider.KsAppUpdateProvider;
import com.ks.belvabex.home.ui.activity.CommonLandScapeWebviewActivity;
import com.ks.belvabex.home.ui.activity.CommonWebviewActivity;
import com.ks.belvabex.home.ui.activity.CourseAllActivity;
import com.ks.belvabex.home.ui.activity.KsAppUpdatetActivity;
import com.ks.belvabex.home.ui.activity.MainTabActivity;
import com.ks.belvabex.home.ui.activity.ScanCodeActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_home" group. Keys are listed alphabetically, which has no
 * effect on lookup.
 */
public class ARouter$$Group$$ks_belvabex_home implements IRouteGroup {
  /**
   * Called with a caller-owned map. A null map throws NullPointerException at the first put, and a
   * key that another table also puts keeps whichever value was put last.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // app_update is a PROVIDER route and app_update_page, on the next line, an Activity route; the
    // paths differ only by suffix, and each exact string selects one class.
    atlas.put("/ks_belvabex_home/app_update", RouteMeta.build(RouteType.PROVIDER, KsAppUpdateProvider.class, "/ks_belvabex_home/app_update", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/app_update_page", RouteMeta.build(RouteType.ACTIVITY, KsAppUpdatetActivity.class, "/ks_belvabex_home/app_update_page", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/common_webview", RouteMeta.build(RouteType.ACTIVITY, CommonWebviewActivity.class, "/ks_belvabex_home/common_webview", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/common_webview_landscape", RouteMeta.build(RouteType.ACTIVITY, CommonLandScapeWebviewActivity.class, "/ks_belvabex_home/common_webview_landscape", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/course_all", RouteMeta.build(RouteType.ACTIVITY, CourseAllActivity.class, "/ks_belvabex_home/course_all", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/home_app_config", RouteMeta.build(RouteType.PROVIDER, HomeAppConfigProvider.class, "/ks_belvabex_home/home_app_config", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    // home_init_mitt resolves to HomeAsyncInitProvider; callers find it only by this path text, so
    // a renamed key breaks every lookup that still uses the old one.
    atlas.put("/ks_belvabex_home/home_init_mitt", RouteMeta.build(RouteType.PROVIDER, HomeAsyncInitProvider.class, "/ks_belvabex_home/home_init_mitt", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/home_provider", RouteMeta.build(RouteType.PROVIDER, InitHomeProviderImpl.class, "/ks_belvabex_home/home_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/home_webview_provider", RouteMeta.build(RouteType.PROVIDER, HomeModuleWebViewProviderImpl.class, "/ks_belvabex_home/home_webview_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    // init_home_provider resolves to InitUriRoutProvider, while home_provider two lines up
    // resolves to InitHomeProviderImpl; the choice goes purely by path, so callers must use the
    // path bound to the class they want.
    atlas.put("/ks_belvabex_home/init_home_provider", RouteMeta.build(RouteType.PROVIDER, InitUriRoutProvider.class, "/ks_belvabex_home/init_home_provider", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/main_tab", RouteMeta.build(RouteType.ACTIVITY, MainTabActivity.class, "/ks_belvabex_home/main_tab", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_home/scancode", RouteMeta.build(RouteType.ACTIVITY, ScanCodeActivity.class, "/ks_belvabex_home/scancode", "ks_belvabex_home", null, -1, Integer.MIN_VALUE));
  }
}
