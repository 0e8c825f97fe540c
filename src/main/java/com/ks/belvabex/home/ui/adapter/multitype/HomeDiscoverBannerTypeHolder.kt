/*
 * Inflates and binds the banner floor of the discover feed without a regular adapter.
 * onCreateViewHolder inflates the layout into a plain BaseViewHolder, and convert fills that
 * holder's BannerViewPager from a HomeDiscoverBanner. A single BannerAdapter instance is shared by
 * every holder this object binds. Each bind attaches the adapter, sets the page margin and
 * installs a click listener that routes by jumpType and then sends a tracking event. It finally
 * hands the banner list to the pager.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import app.config4.EnvConfig
import app.util5.TrackPoint
import app.util5.withAdvertId
import app.util5.withContentId
import app.util5.withContentType
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withJumpUrl
import app.util5.withModuleName
import app.util5.withModuleRange
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.home.R
import com.ks.belvabex.home.model.bean.Banner
import com.ks.belvabex.home.ui.adapter.BannerAdapter
import com.ks.belvabex.home.ui.adapter.BannerViewHolder
import com.zhpan.bannerview.BannerViewPager
import org.json.JSONObject

class HomeDiscoverBannerTypeHolder(val lifecycle: Lifecycle) {
    val layoutType = R.layout.home_item_discover_banner_view
    var bannerAdapter = BannerAdapter()
    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        return BaseViewHolder(itemView)
    }

    /**
     * vo is untyped; anything other than a HomeDiscoverBanner, a null homeBanner, a null
     * bannerList or a layout without topBannerView leaves the view untouched.
     */
    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        val topBannerView = viewHolder.getViewOrNull<BannerViewPager<Banner, BannerViewHolder>>(R.id.topBannerView)
        if (vo is HomeDiscoverBanner) {
            vo.homeBanner?.let { homeBannerData ->

                val bannerList = homeBannerData.bannerList
                if (bannerList == null || topBannerView == null) {
                    return
                }
                topBannerView.setAdapter(bannerAdapter)
                // The margin comes from the ksl_dp_15 dimension, truncated to whole pixels.
                topBannerView.setPageMargin(topBannerView.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_15).toInt())
                // The listener captures the bannerList of this bind, so a click at position 2
                // reads the third banner; the tracked element range is position plus one, so that
                // click reports 3.
                topBannerView.setOnPageClickListener { view, position ->
                    val data = bannerList[position]
                    //jumpType值（商城商品、h5页面）
                    var negative = true
                    // negative starts true and is cleared only for product banners, so web banners
                    // and any unknown jumpType are tracked with content type web.
                    when (data.jumpType) {
                        // Product banners open the ProductWeb page with the product id and its
                        // detail URL from EnvConfig; a null productId skips the navigation but the
                        // click is still tracked as product.
                        Banner.BANNER_TYPE_PRODUCT -> {
                            //商品
                            data.productId?.let { goodId ->
                                //解析参数，跳转
                                topBannerView.context?.skip(
                                    PageSkipParams(
                                        page = "ProductWeb",
                                        params = mapOf(
                                            "product_id" to goodId,
                                            "web_url" to EnvConfig.buildGoodDetailUrl(goodId),
                                            "need_system_in" to true,
                                            "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                                        )
                                    )
                                )
                            }
                            negative = false
                        }
                        // Web banners open jumpUrl through KsRouterHelper.commonWebView; a null
                        // jumpUrl skips the navigation but the click is still tracked.
                        Banner.BANNER_TYPE_WEB ->
                            //h5页面
                            data.jumpUrl?.let { KsRouterHelper.commonWebView("", it) }
                    }

                    // 点击统计
                    TrackPoint.trackEvent(
                        "leduHome", "moduleElementClick", "", true,
                        JSONObject().withModuleName("广告").withModuleRange("2")
                            .withElementName(data.name).withElementRange((position + 1).toString())
                            .withModuleRange("2").withContentId(data.productId)
                            .withContentType(
                                if (negative) {
                                    "web"
                                } else {
                                    "product"
                                }
                            ).withJumpUrl(data.jumpUrl).withAdvertId(data.adId)
                    )

                }
                // refreshData runs after the listener is set, so the pages shown and the click
                // handler read the same list.
                topBannerView.refreshData(bannerList)
            }
        }
    }
}
