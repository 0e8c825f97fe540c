/*
 * Fills the caller's provider map with the two payment services, keyed by interface name and
 * placed under group ks_belvabex_pay.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ks.belvabex.payment.providerimpl.InitPayProviderImpl;
import com.ks.belvabex.payment.providerimpl.PayProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$belvabex_module_payment implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // InitPayProvider maps to the path ending ks_paypay_provider and PayProvider, on the next
    // line, to pay_init_provider, so match entries by key rather than by path wording.
    providers.put("com.ks.belvabex.base.provider.InitPayProvider", RouteMeta.build(RouteType.PROVIDER, InitPayProviderImpl.class, "/ks_belvabex_pay/ks_paypay_provider", "ks_belvabex_pay", null, -1, Integer.MIN_VALUE));
    providers.put("com.ks.belvabex.base.provider.PayProvider", RouteMeta.build(RouteType.PROVIDER, PayProviderImpl.class, "/ks_belvabex_pay/pay_init_provider", "ks_belvabex_pay", null, -1, Integer.MIN_VALUE));
  }
}
