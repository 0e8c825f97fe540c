/*
 * Declares the product, address and order operations as Kotlin suspend functions seen from Java.
 * Each method takes a Continuation as its last parameter and returns either the result or the
 * coroutine suspension marker, which is why the return type is a nullable Object. Every result is
 * wrapped in KsResult: list results use KsResult of a List, and operations with no typed payload
 * use KsResult<?>.
 */
package app.product2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean;
import com.ks.belvabex.product.model.bean.ProductAdreessCheckBean;
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean;
import com.ks.belvabex.product.model.bean.CalteLioInfo;
import com.ks.belvabex.product.model.bean.ProductInfo;
import com.ks.belvabex.product.model.bean.ProductInsertAddressBean;
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean;
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean;
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean;
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean;

import kotlin.coroutines.Continuation;

import java.util.List;

/**
 * 商品相关接口
 */
public interface ProductApi {
    /**
     * 获取楼层信息
     */
    @Nullable
    Object getFloorInfo(@NotNull String module, @NotNull Continuation<? super KsResult<? extends List<CalteLioInfo>>> continuation);


    /**
     * Resolves to a single ProductDefaultAddressBean; getAddressById returns the same bean type
     * for a given id.
     */
    @Nullable
    Object getDefaultAddress(@NotNull Continuation<? super KsResult<ProductDefaultAddressBean>> continuation);

    /**
     * 创建订单
     */
    @Nullable
    Object confirmOrder(long productId,
                        @NotNull String childUid,
                        @NotNull String customerMobile,
                        long addressId,
                        @Nullable String comment,
                        @NotNull Continuation<? super KsResult<ProductConfirmOrderBean>> continuation);


    /**
     * Takes the same order id and status pair as cancelOrder, and both resolve with an untyped
     * KsResult.
     */
    @Nullable
    Object updateOrderStatus(long orderId,
                             int status,
                             @NotNull Continuation<? super KsResult<?>> continuation);

    /**
     * updateAddress and insertAddress both take a ProductParamsAddressBean, but only insertAddress
     * yields a typed result, ProductInsertAddressBean.
     */
    @Nullable
    Object updateAddress(@NotNull ProductParamsAddressBean bean, @NotNull Continuation<? super KsResult<?>> continuation);

    @Nullable
    Object insertAddress(@NotNull ProductParamsAddressBean bean, @NotNull Continuation<? super KsResult<ProductInsertAddressBean>> continuation);

    @Nullable
    Object cancelOrder(long orderId,
                       int status,
                       @NotNull Continuation<? super KsResult<?>> continuation);


    /**
     * 获取商品信息
     */
    @Nullable
    Object getProductInfo(@NotNull String productCode,
                          @NotNull Continuation<? super KsResult<ProductInfo>> continuation);


    /**
     * 登记产品信息
     */
    @Nullable
    Object registerProduct(@NotNull String serialNumber,
                           @NotNull String activeCode,
                           int type,
                           @NotNull Continuation<? super KsResult<ProductRegisterSuccessBean>> continuation);

    /**
     * Takes an address id and resolves with a ProductAdreessCheckBean.
     */
    @Nullable
    Object checkAddress(long addressId,
                       @NotNull Continuation<? super KsResult<ProductAdreessCheckBean>> continuation);

    @Nullable
    Object getAddressList(@NotNull Continuation<? super KsResult<? extends List<ProductDefaultAddressBean>>> continuation);


    /**
     * Paged list: page and pageSize are passed through as given, and the interface sets no range
     * or starting index for page.
     */
    @Nullable
    Object getMineOrderList(int page,
                           int pageSize,
                            @NotNull Continuation<? super KsResult<? extends List<ProductMineOrderListItemBean>>> continuation);

    /**
     * Looked up by an order number string rather than by the numeric order id used by the other
     * order methods.
     */
    @Nullable
    Object getLogisticsInfo(@NotNull String orderNo,
                                      @NotNull Continuation<? super KsResult<ProductLogisticsInfoBean>> continuation);




    @Nullable
    Object getAddressById(long addressId,
                       @NotNull Continuation<? super KsResult<ProductDefaultAddressBean>> continuation);

}
