/*
 * Registers the ten routes of the mine group in the map it is given: seven Activity screens and
 * three providers, keyed by path. The method only puts entries, so routes from other groups
 * already in the map stay untouched, and a repeated key keeps the last value put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.mine.provider.CouponProviderImpl;
import com.ks.belvabex.mine.provider.InitMineProviderImpl;
import com.ks.belvabex.mine.provider.UserAgreementProviderImpl;
import com.ks.belvabex.mine.ui.activity.CouponPopActivity;
import com.ks.belvabex.mine.ui.activity.GlobalLoginOutActivity;
import com.ks.belvabex.mine.ui.activity.MineCouponActivity;
import com.ks.belvabex.mine.ui.activity.MineEditUserInfoActivity;
import com.ks.belvabex.mine.ui.activity.MineSettingActivity;
import com.ks.belvabex.mine.ui.activity.MineTeacherActivity;
import com.ks.belvabex.mine.ui.activity.WriteOffActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_mine" group. Every entry passes null for parameter types, so
 * no route here declares typed arguments.
 */
public class ARouter$$Group$$ks_belvabex_mine implements IRouteGroup {
  /**
   * The caller owns atlas; a null map throws NullPointerException on the first put, before any
   * route in this group is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ks_belvabex_mine/edit_userinfo_page", RouteMeta.build(RouteType.ACTIVITY, MineEditUserInfoActivity.class, "/ks_belvabex_mine/edit_userinfo_page", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/global_login_out", RouteMeta.build(RouteType.ACTIVITY, GlobalLoginOutActivity.class, "/ks_belvabex_mine/global_login_out", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    // mine_provider maps to InitMineProviderImpl. As a PROVIDER route it names a service class to
    // obtain, not a screen to start.
    atlas.put("/ks_belvabex_mine/mine_provider", RouteMeta.build(RouteType.PROVIDER, InitMineProviderImpl.class, "/ks_belvabex_mine/mine_provider", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/mine_setting_page", RouteMeta.build(RouteType.ACTIVITY, MineSettingActivity.class, "/ks_belvabex_mine/mine_setting_page", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/mine_teacher_page", RouteMeta.build(RouteType.ACTIVITY, MineTeacherActivity.class, "/ks_belvabex_mine/mine_teacher_page", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/mine_write_off", RouteMeta.build(RouteType.ACTIVITY, WriteOffActivity.class, "/ks_belvabex_mine/mine_write_off", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    // use_coupon_num names the provider CouponProviderImpl, while userinfo_coupon and
    // userinfo_coupon_pop below are Activity routes; the RouteType argument decides how each class
    // is used.
    atlas.put("/ks_belvabex_mine/use_coupon_num", RouteMeta.build(RouteType.PROVIDER, CouponProviderImpl.class, "/ks_belvabex_mine/use_coupon_num", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/user_agreement_provider", RouteMeta.build(RouteType.PROVIDER, UserAgreementProviderImpl.class, "/ks_belvabex_mine/user_agreement_provider", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_mine/userinfo_coupon", RouteMeta.build(RouteType.ACTIVITY, MineCouponActivity.class, "/ks_belvabex_mine/userinfo_coupon", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    // userinfo_coupon_pop and userinfo_coupon differ only by suffix but are separate keys; a
    // lookup matches the whole path, so neither falls back to the other.
    atlas.put("/ks_belvabex_mine/userinfo_coupon_pop", RouteMeta.build(RouteType.ACTIVITY, CouponPopActivity.class, "/ks_belvabex_mine/userinfo_coupon_pop", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
  }
}
