package app.product2;

import c00.l_2;
import c00.m;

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

import hu.d_2;

import java.util.List;

/**
 * 商品相关接口
 */
public interface ProductApi {
    /**
     * 获取楼层信息
     */
    @m
    Object getFloorInfo(@l_2 String module, @l_2 d_2<? super KsResult<? extends List<CalteLioInfo>>> continuation);


    /**
     * Every method here takes a continuation as its last argument and returns Object. The result
     * arrives wrapped in KsResult.
     */
    @m
    Object getDefaultAddress(@l_2 d_2<? super KsResult<ProductDefaultAddressBean>> continuation);

    /**
     * 创建订单
     */
    @m
    Object confirmOrder(long productId,
                        @l_2 String childUid,
                        @l_2 String customerMobile,
                        long addressId,
                        @m String comment,
                        @l_2 d_2<? super KsResult<ProductConfirmOrderBean>> continuation);


    /**
     * Status codes are plain ints not defined in this interface, and the result payload is
     * untyped.
     */
    @m
    Object updateOrderStatus(long orderId,
                             int status,
                             @l_2 d_2<? super KsResult<?>> continuation);

    /**
     * Unlike insertAddress, an update returns no typed payload.
     */
    @m
    Object updateAddress(@l_2 ProductParamsAddressBean bean, @l_2 d_2<? super KsResult<?>> continuation);

    /**
     * The returned ProductInsertAddressBean is the only typed result of an address write.
     */
    @m
    Object insertAddress(@l_2 ProductParamsAddressBean bean, @l_2 d_2<? super KsResult<ProductInsertAddressBean>> continuation);

    /**
     * Takes the same arguments as updateOrderStatus, an order id plus an int status.
     */
    @m
    Object cancelOrder(long orderId,
                       int status,
                       @l_2 d_2<? super KsResult<?>> continuation);


    /**
     * 获取商品信息
     */
    @m
    Object getProductInfo(@l_2 String productCode,
                          @l_2 d_2<? super KsResult<ProductInfo>> continuation);


    /**
     * 登记产品信息
     */
    @m
    Object registerProduct(@l_2 String serialNumber,
                           @l_2 String activeCode,
                           int type,
                           @l_2 d_2<? super KsResult<ProductRegisterSuccessBean>> continuation);

    /**
     * Checks a saved address identified by its numeric id.
     */
    @m
    Object checkAddress(long addressId,
                       @l_2 d_2<? super KsResult<ProductAdreessCheckBean>> continuation);

    @m
    Object getAddressList(@l_2 d_2<? super KsResult<? extends List<ProductDefaultAddressBean>>> continuation);


    /**
     * Results are paged. The caller supplies both the page number and the page size.
     */
    @m
    Object getMineOrderList(int page,
                           int pageSize,
                            @l_2 d_2<? super KsResult<? extends List<ProductMineOrderListItemBean>>> continuation);

    /**
     * Looks up by the order number string, not the numeric order id used elsewhere.
     */
    @m
    Object getLogisticsInfo(@l_2 String orderNo,
                                      @l_2 d_2<? super KsResult<ProductLogisticsInfoBean>> continuation);




    /**
     * Returns the same bean type as getDefaultAddress, selected by id.
     */
    @m
    Object getAddressById(long addressId,
                       @l_2 d_2<? super KsResult<ProductDefaultAddressBean>> continuation);

}
