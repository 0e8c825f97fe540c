package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.audio.InitAudioProviderImpl;

import java.util.Map;

/**
 * The key is the interface name that lookup by type uses. The path places the implementation under
 * group ks_belvabex_audio.
 */
public class ARouter$$Providers$$belvabex_module_audio implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.ks.belvabex.base.provider.InitAudioProvider", RouteMeta.build(RouteType.PROVIDER, InitAudioProviderImpl.class, "/ks_belvabex_audio/init_audio_provider", "ks_belvabex_audio", null, -1, Integer.MIN_VALUE));
  }
}
