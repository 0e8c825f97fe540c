/*
 * Fills the caller's provider map so that a lookup by interface type finds the implementation
 * class for each of six course services, all placed under group ks_belvabex_course. Each key is a
 * plain string, so the compiler checks the class literals but not whether the key names a real
 * interface.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.course.InitCourseProviderImpl;
import com.ks.belvabex.course.delegate.GlobalBGProvider;
import com.ks.belvabex.course.delegate.PeltaTiaProviderImpl;
import com.ks.belvabex.course.provider.CourseErrorReportProviderImpl;
import com.ks.belvabex.course.provider.CourseExpandProvider;
import com.ks.belvabex.course.provider.CourseWebViewSourceProviderImpl;

import java.util.Map;

/**
 * Keys are interface names under com.ks.belvabex.base.provider, with one implementation per key.
 * A second put with the same key replaces the first.
 */
public class ARouter$$Providers$$belvabex_module_course implements IProviderGroup {
  /**
   * Only adds entries and never clears the map, so entries that other modules' provider groups put
   * there stay.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The first segment of the path, ks_belvabex_course, must match the group argument, as on
    // every line here.
    providers.put("com.ks.belvabex.base.provider.CourseErrorReportProvider", RouteMeta.build(RouteType.PROVIDER, CourseErrorReportProviderImpl.class, "/ks_belvabex_course/course_middle_error_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.ExpandProvider", RouteMeta.build(RouteType.PROVIDER, CourseExpandProvider.class, "/ks_belvabex_course/course_middle_expand_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.CourseWebViewSourceProvider", RouteMeta.build(RouteType.PROVIDER, CourseWebViewSourceProviderImpl.class, "/ks_belvabex_course/course_webview_source_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    // Key, class and path each use a different word here: GlobalMusicProvider, GlobalBGProvider
    // and global_background_music all name one entry, so renaming any one of them leaves the other
    // two as they are.
    providers.put("com.ks.belvabex.base.provider.GlobalMusicProvider", RouteMeta.build(RouteType.PROVIDER, GlobalBGProvider.class, "/ks_belvabex_course/global_background_music", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.InitCourseProvider", RouteMeta.build(RouteType.PROVIDER, InitCourseProviderImpl.class, "/ks_belvabex_course/init_course_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.PeltaTiaProvider", RouteMeta.build(RouteType.PROVIDER, PeltaTiaProviderImpl.class, "/ks_belvabex_course/pet_download_check", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
  }
}
