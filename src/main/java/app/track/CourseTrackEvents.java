/*
 * Declares the course module's tracking points as PointInfo objects built from two strings: a
 * first string such as leduGlobal, leduHome, leduPlan, leduCourseList or leduUnitList, and a
 * second string naming the event.
 */
package app.track;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 课程模块 事件源
 */
public final class CourseTrackEvents implements EventSource {
  /**
   * Builds a new list of 17 entries on each call; second strings such as buttonClick, show and
   * moduleElementClick repeat under several first strings, so only the pair of strings is unique
   * here.
   */
  @NotNull
  @Override
  public List<PointInfo> getEvents() {
    return CollectionsKt.listOf(new PointInfo[]{
        new PointInfo("leduGlobal", "appStart"),
        new PointInfo("leduHome", "buttonClick"),
        new PointInfo("leduHome", "moduleElementClick"),
        new PointInfo("leduGlobal", "navigationClick"),
        new PointInfo("leduPlan", "show"),
        new PointInfo("leduPlan", "buttonClick"),
        new PointInfo("leduPlan", "moduleElementClick"),
        new PointInfo("leduPlan", "toastShow"),
        new PointInfo("leduCourseList", "show"),
        new PointInfo("leduCourseList", "pageBack"),
        new PointInfo("leduCourseList", "buttonClick"),
        new PointInfo("leduCourseList", "moduleElementClick"),
        new PointInfo("leduCourseList", "popupShow"),
        new PointInfo("leduCourseList", "popupClick"),
        new PointInfo("leduUnitList", "show"),
        new PointInfo("leduUnitList", "pageBack"),
        new PointInfo("leduUnitList", "moduleElementClick")
    });
  }
}
