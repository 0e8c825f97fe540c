/*
 * Contract for any module that supplies a non-null list of PointInfo tracking points.
 */
package app.track;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 埋点事件源
 */
public interface EventSource {
    @NotNull
    List<PointInfo> getEvents();
}
