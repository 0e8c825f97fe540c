/*
 * Adds the ten product-group routes to the map it receives: eight Activity screens and two
 * providers, each keyed by a path that RouteMeta also records. loadInto keeps no state and only
 * puts entries, so other groups' routes in the map survive, and a key that repeats keeps the last
 * value put.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ks.belvabex.product.provider.InitProductProviderImpl;
import com.ks.belvabex.product.provider.ProductProviderImpl;
import com.ks.belvabex.product.ui.activity.PhotoViewActivity;
import com.ks.belvabex.product.ui.activity.ProductDetailActivity;
import com.ks.belvabex.product.ui.activity.ProductLogisticsInfoActivity;
import com.ks.belvabex.product.ui.activity.ProductNewOrEditUserAddressActivity;
import com.ks.belvabex.product.ui.activity.ProductOrderConfirmActivity;
import com.ks.belvabex.product.ui.activity.ProductOrderListActivity;
import com.ks.belvabex.product.ui.activity.ProductRegisterSuccessActivity;
import com.ks.belvabex.product.ui.activity.ProductUserAddressActivity;

import java.util.Map;

/**
 * Route table for the "ks_belvabex_product" group. All ten paths share this first segment, which
 * must match the group argument for lookups to land here.
 */
public class ARouter$$Group$$ks_belvabex_product implements IRouteGroup {
  /**
   * A null atlas throws NullPointerException on the first put below, and an unmodifiable map
   * throws before any product route is stored.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry passes null for parameter types and the same -1 and Integer.MIN_VALUE for the
    // last two arguments, so the routes differ only in type, class and path.
    atlas.put("/ks_belvabex_product/new_or_edit_userinfo_address", RouteMeta.build(RouteType.ACTIVITY, ProductNewOrEditUserAddressActivity.class, "/ks_belvabex_product/new_or_edit_userinfo_address", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/photo_preview", RouteMeta.build(RouteType.ACTIVITY, PhotoViewActivity.class, "/ks_belvabex_product/photo_preview", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/product_detail", RouteMeta.build(RouteType.ACTIVITY, ProductDetailActivity.class, "/ks_belvabex_product/product_detail", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    // This path and product_provider on the next line both name provider classes,
    // ProductProviderImpl and InitProductProviderImpl; each key maps to exactly one class, and
    // callers must pass the path character for character.
    atlas.put("/ks_belvabex_product/product_module_intecepter_provider", RouteMeta.build(RouteType.PROVIDER, ProductProviderImpl.class, "/ks_belvabex_product/product_module_intecepter_provider", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/product_provider", RouteMeta.build(RouteType.PROVIDER, InitProductProviderImpl.class, "/ks_belvabex_product/product_provider", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/register_success", RouteMeta.build(RouteType.ACTIVITY, ProductRegisterSuccessActivity.class, "/ks_belvabex_product/register_success", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    // The four userinfo_ paths from here down share a prefix but are separate keys; a lookup must
    // match a whole path, so userinfo_address never resolves to the order or logistics screens.
    atlas.put("/ks_belvabex_product/userinfo_address", RouteMeta.build(RouteType.ACTIVITY, ProductUserAddressActivity.class, "/ks_belvabex_product/userinfo_address", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/userinfo_logistics_info", RouteMeta.build(RouteType.ACTIVITY, ProductLogisticsInfoActivity.class, "/ks_belvabex_product/userinfo_logistics_info", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/userinfo_order_confirm", RouteMeta.build(RouteType.ACTIVITY, ProductOrderConfirmActivity.class, "/ks_belvabex_product/userinfo_order_confirm", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
    atlas.put("/ks_belvabex_product/userinfo_order_list", RouteMeta.build(RouteType.ACTIVITY, ProductOrderListActivity.class, "/ks_belvabex_product/userinfo_order_list", "ks_belvabex_product", null, -1, Integer.MIN_VALUE));
  }
}
