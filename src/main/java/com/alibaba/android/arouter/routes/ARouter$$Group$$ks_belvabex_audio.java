package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.audio.InitAudioProviderImpl;
import com.ks.belvabex.audio.ui.MusicPlayerActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_audio" group. Every path here starts with that segment, which
 * must equal the group argument or lookups by path miss this table.
 */
public class ARouter$$Group$$ks_belvabex_audio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ks_belvabex_audio/course_audio_player", RouteMeta.build(RouteType.ACTIVITY, MusicPlayerActivity.class, "/ks_belvabex_audio/course_audio_player", "ks_belvabex_audio", null, -1, Integer.MIN_VALUE));
    // A provider route: lookups get a service object, not a screen.
    atlas.put("/ks_belvabex_audio/init_audio_provider", RouteMeta.build(RouteType.PROVIDER, InitAudioProviderImpl.class, "/ks_belvabex_audio/init_audio_provider", "ks_belvabex_audio", null, -1, Integer.MIN_VALUE));
  }
}
