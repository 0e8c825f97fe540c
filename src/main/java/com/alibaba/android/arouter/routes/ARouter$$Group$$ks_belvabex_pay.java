/*
 * Adds the three payment routes to the caller's map: KsPayActivity as a screen and two provider
 * classes, each under its own path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.payment.providerimpl.InitPayProviderImpl;
import com.ks.belvabex.payment.providerimpl.PayProviderImpl;
import com.ks.belvabex.payment.ui.activity.KsPayActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_pay" group.
 */
public class ARouter$$Group$$ks_belvabex_pay implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ks_belvabex_pay/ks_pay", RouteMeta.build(RouteType.ACTIVITY, KsPayActivity.class, "/ks_belvabex_pay/ks_pay", "ks_belvabex_pay", null, -1, Integer.MIN_VALUE));
    // ks_paypay_provider resolves to InitPayProviderImpl and pay_init_provider, on the next line,
    // to PayProviderImpl; the router picks by path, never by class name, so callers must use the
    // path bound to the class they need.
    atlas.put("/ks_belvabex_pay/ks_paypay_provider", RouteMeta.build(RouteType.PROVIDER, InitPayProviderImpl.class, "/ks_belvabex_pay/ks_paypay_provider", "ks_belvabex_pay", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_pay/pay_init_provider", RouteMeta.build(RouteType.PROVIDER, PayProviderImpl.class, "/ks_belvabex_pay/pay_init_provider", "ks_belvabex_pay", null, -1, Integer.MIN_VALUE));
  }
}
