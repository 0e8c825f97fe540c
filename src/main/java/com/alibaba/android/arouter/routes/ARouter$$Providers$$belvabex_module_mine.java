/*
 * Fills the caller's provider map so that a lookup by interface type finds each of three
 * mine-module services: init, coupon and user agreement.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.mine.provider.CouponProviderImpl;
import com.ks.belvabex.mine.provider.InitMineProviderImpl;
import com.ks.belvabex.mine.provider.UserAgreementProviderImpl;

import java.util.Map;

/**
 * Providers of group ks_belvabex_mine, keyed by interface name.
 */
public class ARouter$$Providers$$belvabex_module_mine implements IProviderGroup {
  /**
   * Only puts entries, so anything other modules placed in the map is kept.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The group is ks_belvabex_mine, not the module name belvabex_module_mine; the first segment
    // of each path must equal it for a lookup by path to land in the right group.
    providers.put("com.ks.belvabex.base.provider.InitMineProvider", RouteMeta.build(RouteType.PROVIDER, InitMineProviderImpl.class, "/ks_belvabex_mine/mine_provider", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.CouponProvider", RouteMeta.build(RouteType.PROVIDER, CouponProviderImpl.class, "/ks_belvabex_mine/use_coupon_num", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.UserAgreementProvider", RouteMeta.build(RouteType.PROVIDER, UserAgreementProviderImpl.class, "/ks_belvabex_mine/user_agreement_provider", "ks_belvabex_mine", null, -1, Integer.MIN_VALUE));
  }
}
