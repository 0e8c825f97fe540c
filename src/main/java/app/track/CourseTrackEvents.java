package app.track;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 课程模块 事件源
 */
public final class CourseTrackEvents implements EventSource {
  @NotNull
  @Override
  public List<PointInfo2> getEvents() {
    // A new list is built on every call. Each entry pairs a page key with an event name, and one
    // event name such as buttonClick may repeat under several pages.
    return CollectionsKt.listOf(new PointInfo2[]{
        new PointInfo2("leduGlobal", "appStart"),
        new PointInfo2("leduHome", "buttonClick"),
        new PointInfo2("leduHome", "moduleElementClick"),
        new PointInfo2("leduGlobal", "navigationClick"),
        new PointInfo2("leduPlan", "show"),
        new PointInfo2("leduPlan", "buttonClick"),
        new PointInfo2("leduPlan", "moduleElementClick"),
        new PointInfo2("leduPlan", "toastShow"),
        new PointInfo2("leduCourseList", "show"),
        new PointInfo2("leduCourseList", "pageBack"),
        new PointInfo2("leduCourseList", "buttonClick"),
        new PointInfo2("leduCourseList", "moduleElementClick"),
        new PointInfo2("leduCourseList", "popupShow"),
        new PointInfo2("leduCourseList", "popupClick"),
        new PointInfo2("leduUnitList", "show"),
        new PointInfo2("leduUnitList", "pageBack"),
        new PointInfo2("leduUnitList", "moduleElementClick")
    });
  }
}
