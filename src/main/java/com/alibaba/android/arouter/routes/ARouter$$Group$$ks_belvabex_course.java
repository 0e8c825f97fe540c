package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.course.delegate.GlobalBGProvider;
import com.ks.belvabex.course.delegate.PeltaTiaProviderImpl;
import com.ks.belvabex.course.provider.CourseErrorReportProviderImpl;
import com.ks.belvabex.course.provider.CourseExpandProvider;
import com.ks.belvabex.course.ui.activity.CourseLearnBoxActivity;
import com.ks.belvabex.course.ui.activity.CourseLearnBoxSingleActivity;
import com.ks.belvabex.course.ui.activity.CourseLevelListActivity;
import com.ks.belvabex.course.ui.activity.CourseMakeupListActivity;
import com.ks.belvabex.course.ui.activity.CourseOfflineHomeworkActivity;
import com.ks.belvabex.course.ui.activity.CourseScheduleActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_course" group. Each key repeats the path given to
 * RouteMeta.build, and its first segment equals the group argument. If key, path and group
 * disagree, the route cannot be reached by its path.
 */
public class ARouter$$Group$$ks_belvabex_course implements IRouteGroup {
  /**
   * Map.put keeps the last value, so a repeated key would silently replace the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // In every entry, the trailing null, -1 and Integer.MIN_VALUE mean no declared parameter
    // types, default priority and the library's default extra value.
    atlas.put("/ks_belvabex_course/course_expand_learn_box_collect", RouteMeta.build(RouteType.ACTIVITY, CourseLearnBoxActivity.class, "/ks_belvabex_course/course_expand_learn_box_collect", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_course/course_expand_learn_box_single", RouteMeta.build(RouteType.ACTIVITY, CourseLearnBoxSingleActivity.class, "/ks_belvabex_course/course_expand_learn_box_single", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_course/course_level_list_page", RouteMeta.build(RouteType.ACTIVITY, CourseLevelListActivity.class, "/ks_belvabex_course/course_level_list_page", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_course/course_makeup_list_page", RouteMeta.build(RouteType.ACTIVITY, CourseMakeupListActivity.class, "/ks_belvabex_course/course_makeup_list_page", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    // Provider routes resolve to a service object rather than a screen, and ARouter creates each
    // provider once and reuses it.
    atlas.put("/ks_belvabex_course/course_middle_error_provider", RouteMeta.build(RouteType.PROVIDER, CourseErrorReportProviderImpl.class, "/ks_belvabex_course/course_middle_error_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    // This audio player is AudioPlayerActivity. The audio group's course_audio_player path opens
    // MusicPlayerActivity instead.
    atlas.put("/ks_belvabex_course/course_middle_expand_provider", RouteMeta.build(RouteType.PROVIDER, CourseExpandProvider.class, "/ks_belvabex_course/course_middle_expand_provider", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_course/course_offline_homework", RouteMeta.build(RouteType.ACTIVITY, CourseOfflineHomeworkActivity.class, "/ks_belvabex_course/course_offline_homework", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_course/course_schedule_page", RouteMeta.build(RouteType.ACTIVITY, CourseScheduleActivity.class, "/ks_belvabex_course/course_schedule_page", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    // Callers find GlobalBGProvider by the global_background_music string, so a rename on either
    // side must keep key and class paired.
    atlas.put("/ks_belvabex_course/global_background_music", RouteMeta.build(RouteType.PROVIDER, GlobalBGProvider.class, "/ks_belvabex_course/global_background_music", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
    // pet_download_check resolves to PeltaTiaProviderImpl. Lookups go by path, not by class name.
    atlas.put("/ks_belvabex_course/pet_download_check", RouteMeta.build(RouteType.PROVIDER, PeltaTiaProviderImpl.class, "/ks_belvabex_course/pet_download_check", "ks_belvabex_course", null, -1, Integer.MIN_VALUE));
  }
}
