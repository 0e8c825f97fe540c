/*
 * Lists two tracking points, audioPlay and audioLoading, both paired with leduAudioVideoPlay,
 * building new PointInfo objects on every call.
 */
package app.track;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 音频模块 事件源
 */
public final class AudioTrackEvents implements EventSource {
  @NotNull
  @Override
  public List<PointInfo> getEvents() {
    return CollectionsKt.listOf(new PointInfo[]{
        new PointInfo("leduAudioVideoPlay", "audioPlay"),
        new PointInfo("leduAudioVideoPlay", "audioLoading")
    });
  }
}
