/*
 * Registers one route, putting PictureSelectActivity into the caller's map under its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.pictureselect.ui.activity.PictureSelectActivity;

import java.util.Map;

/**
 * The group argument and the first path segment both read ks_belvabex_picture_select; they must
 * stay equal for a lookup by that path to reach this table.
 */
public class ARouter$$Group$$ks_belvabex_picture_select implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ks_belvabex_picture_select/picture_select_init_provider", RouteMeta.build(RouteType.ACTIVITY, PictureSelectActivity.class, "/ks_belvabex_picture_select/picture_select_init_provider", "ks_belvabex_picture_select", null, -1, Integer.MIN_VALUE));
  }
}
