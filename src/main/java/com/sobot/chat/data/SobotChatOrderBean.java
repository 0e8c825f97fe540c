/*
 * Models a paged order query result and flattens it into the rows ProductListAdapter shows. Each
 * raw OrderDataItem carries a type code and either a VirtualOrder or a RealOrder.
 * changeToViewModule turns a virtual order into a header plus one product row, and a real order
 * into a header plus one row per OrderDetail, putting the running total on the last of them. It
 * can also append a view-more row when hasMore is set. Display rows extend SobotOrderList, whose
 * itemType is what the adapter's getItemViewType returns and matches against the TYPE_ constants
 * declared here.
 */
package com.sobot.chat.data;

import com.sobot.chat.utils.TimeTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SobotChatOrderBean implements Serializable {
    /**
     * Read by changeToViewModule, together with its showViewMore argument, to decide on the
     * view-more row.
     */
    public boolean hasMore;

    public int totalResult;

    public int page_no;

    public int page_size;

    /**
     * Raw items; changeToViewModule converts the list passed to it, not this field.
     */
    public List<OrderDataItem> list;

    /**
     * Builds a new list on each call, and null or empty input returns an empty list with no
     * view-more row even when hasMore is set. For example, items of type virtual, real with 2
     * details, and 3 yield header, item, header, item, item, then view-more if hasMore and
     * showViewMore are both true.
     */
    public List<OrderDataViewModule> changeToViewModule(List<OrderDataItem> dataList, boolean showViewMore) {
        List<OrderDataViewModule> moduleList = new ArrayList<>();
        if (dataList == null || dataList.size() == 0) {
            return moduleList;
        }

        for (int i = 0; i < dataList.size(); i++) {
            OrderDataItem item = dataList.get(i);

            // Items of any other type, including ALL and BELVABEX, add no rows.
            if (item.getType() == OrderType.TYPE_ORDER_VIRTUAL) {
                VirtualOrder virtualOrder = item.getVirtualOrder();
                // A virtual item with no VirtualOrder adds neither a header nor a product row.
                if (virtualOrder != null) {
                    //虚拟商品订单号
                    OrderDataViewModule titleModule = new OrderDataViewModule();
                    // The virtual header gets no display time, so the adapter hides its time view;
                    // the time goes on the product row instead.
                    titleModule.setItemType(TYPE_HEADER);
                    titleModule.setOrderNo(virtualOrder.getOrderNo());
                    titleModule.setPayStatus(virtualOrder.getPayStatus());
                    moduleList.add(titleModule);

                    //单个课程信息
                    OrderDataViewModule productModule = new OrderDataViewModule();
                    productModule.setItemType(TYPE_ITEM);
                    productModule.setPayStatus(virtualOrder.getPayStatus());
                    // This flag drives both the adapter's layout and the click summary, which then
                    // reports productName, actualPrice and couponPrice from this row rather than
                    // reading orderDetails.
                    productModule.setVirtualOrder(true);
                    productModule.setOrderNo(virtualOrder.getOrderNo());
                    productModule.setIconUrl(virtualOrder.getIconUrl());
                    productModule.setProductName(virtualOrder.getProductName());
                    productModule.setDisplayOrderTime(TimeTools.instance.converTimeMillToString(virtualOrder.createTime));
                    productModule.setActualPrice(virtualOrder.getActualPrice());
                    productModule.setCouponPrice(virtualOrder.getCouponPrice());
                    moduleList.add(productModule);
                }
            } else if (item.getType() == OrderType.TYPE_ORDER_REAL) {
                RealOrder realOrder = item.getRealOrder();
                // The header is added only when a RealOrder exists, and unlike the virtual header
                // it carries the time.
                if (realOrder != null) {
                    // 实物商品单号
                    OrderDataViewModule titleModule = new OrderDataViewModule();
                    titleModule.setItemType(TYPE_HEADER);
                    titleModule.setOrderNo(realOrder.getOrderNo());
                    titleModule.setPayStatus(realOrder.getPayStatus());
                    titleModule.setDisplayOrderTime(TimeTools.instance.converTimeMillToString(realOrder.createTime));
                    moduleList.add(titleModule);
                }
                // A missing order or detail list adds no product rows; an empty detail list leaves
                // a header alone with no row showing a total.
                List<OrderDetail> list = realOrder != null ? realOrder.getOrderDetails() : null;
                if (list != null) {
                    float summaryPrice = 0;//计算总价
                    for (int j = 0; j < list.size(); j++) {
                        OrderDetail detail = list.get(j);
                        OrderDataViewModule productModule = new OrderDataViewModule();
                        productModule.setItemType(TYPE_ITEM);
                        productModule.setPayStatus(realOrder.getPayStatus());
                        productModule.setOrderNo(realOrder.getOrderNo());
                        productModule.setVirtualOrder(false);
                        productModule.setIconUrl(detail.getPicThumbPath());
                        productModule.setProductName(detail.getTitle());
                        // Description is set to the title too, so both text lines of a real
                        // product row show the title.
                        productModule.setProductDesc(detail.getTitle());
                        productModule.setProductCount(String.valueOf(detail.getNum()));
                        productModule.setDisplayOrderTime(TimeTools.instance.converTimeMillToString(realOrder.createTime));
                        productModule.setActualPrice(detail.getPayment());
                        // The same list reference goes on every row of this order, which is what
                        // lets the click summary list all its products.
                        productModule.setOrderDetails(list);

                        // The total multiplies payment by num, e.g. details (10, 2) and (5.5, 1)
                        // give 25.5; only the last row stores it, so earlier rows keep 0.
                        summaryPrice = summaryPrice + detail.getPayment() * detail.getNum();
                        if (j == list.size() - 1) {
                            productModule.setLastProduct(true);
                            productModule.setSummaryPrice(summaryPrice);
                        }
                        moduleList.add(productModule);
                    }
                }
            }
        }

        // The view-more row holds only its type; the adapter binds it to a ViewMoreHolder.
        if (hasMore && showViewMore) {
            OrderDataViewModule footItem = new OrderDataViewModule();
            footItem.setItemType(TYPE_VIEW_MORE);
            moduleList.add(footItem);
        }

        return moduleList;
    }


    public List<OrderDataItem> getList() {
        return list;
    }

    public int getPage_no() {
        return page_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public int getTotalResult() {
        return totalResult;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setList(List<OrderDataItem> list) {
        this.list = list;
    }

    public void setPage_no(int page_no) {
        this.page_no = page_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setTotalResult(int totalResult) {
        this.totalResult = totalResult;
    }

    /**
     * type selects which of virtualOrder or realOrder changeToViewModule reads; the other is
     * ignored.
     */
    public static class OrderDataItem implements Serializable {
        public int type;

        public VirtualOrder virtualOrder;

        public RealOrder realOrder;

        public RealOrder getRealOrder() {
            return realOrder;
        }

        public int getType() {
            return type;
        }

        public VirtualOrder getVirtualOrder() {
            return virtualOrder;
        }

        public void setRealOrder(RealOrder realOrder) {
            this.realOrder = realOrder;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVirtualOrder(VirtualOrder virtualOrder) {
            this.virtualOrder = virtualOrder;
        }
    }

    /**
     * A single-product order, so it always becomes exactly one product row.
     */
    public static class VirtualOrder implements Serializable {

        public String orderNo; //订单号
        public String iconUrl; //图片链接
        public long createTime; //创建时间
        public String payStatus;  //支付状态：待支付、已完成、已退款
        public String productName; // 课程的名称
        /**
         * The click summary reports actualPrice plus couponPrice as the shown price and
         * actualPrice alone as the real price.
         */
        public float actualPrice;
        public float couponPrice;

        public float getActualPrice() {
            return actualPrice;
        }

        public float getCouponPrice() {
            return couponPrice;
        }

        public long getCreatetime() {
            return createTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getProductName() {
            return productName;
        }

        public void setActualPrice(float actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setCouponPrice(float couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setCreatetime(long createtime) {
            this.createTime = createtime;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }


    }

    /**
     * payment is not read by changeToViewModule, which totals the details instead.
     */
    public static class RealOrder implements Serializable {
        public String orderNo; //订单号
        public long createTime; //下单时间
        public float payment; //实际支付金额
        public String payStatus;  //支付状态：待支付、已完成、已退款
        public List<OrderDetail> orderDetails; //实物商品信息

        public long getCreatetime() {
            return createTime;
        }

        public List<OrderDetail> getOrderDetails() {
            return orderDetails;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public float getPayment() {
            return payment;
        }

        public void setCreatetime(long createtime) {
            this.createTime = createtime;
        }

        public void setOrderDetails(List<OrderDetail> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayment(float payment) {
            this.payment = payment;
        }
    }

    public static class OrderDetail implements Serializable {
        public int num; //商品购买量
        /**
         * Used only by the click summary, as the shown price of each product.
         */
        public float price; //原价
        /**
         * Feeds both the row's displayed price and the summed total.
         */
        public float payment; //减免后的金额
        public String picThumbPath; //商品的图片链接
        public String title; //商品的名称

        public int getNum() {
            return num;
        }

        public float getPayment() {
            return payment;
        }

        public String getPicThumbPath() {
            return picThumbPath;
        }

        public float getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPayment(float payment) {
            this.payment = payment;
        }

        public void setPicThumbPath(String picThumbPath) {
            this.picThumbPath = picThumbPath;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * RecyclerView实体基类
     */
    public static class SobotOrderList implements Serializable {

        /**
         * Must be one of the TYPE_ constants for the adapter to create a holder; the default 0
         * matches none of them.
         */
        public int itemType;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }
    }

    /**
     * View-type codes shared with ProductListAdapter; TYPE_FOOT is not set on any row here and is
     * only reported by the adapter for the extra load-more slot.
     */
    public final static int TYPE_HEADER = 1;
    public final static int TYPE_ITEM = 2;
    public final static int TYPE_VIEW_MORE = 3;
    public final static int TYPE_FOOT = 100;


    /**
     * One display row whose filled fields depend on itemType and isVirtualOrder: headers hold only
     * orderNo, payStatus and, for real orders, the time, while view-more rows hold only the type.
     */
    public static class OrderDataViewModule extends SobotOrderList {
        public String orderNo; //订单号
        public boolean isVirtualOrder; //是否是虚拟订单，true表示虚拟，false表示实物
        public String displayOrderTime; //展示时间
        /**
         * Neither this nor payment is filled by changeToViewModule, which stores the formatted
         * time and the per-row price instead.
         */
        public long createtime; //下单时间
        public float payment; //实际支付金额
        public float actualPrice;
        public float couponPrice;
        /**
         * Set only on the last product row of a real order.
         */
        public float summaryPrice; //实物商品总价

        public String payStatus;  //支付状态：待支付、已完成、已退款

        public List<OrderDetail> orderDetails; //实物商品信息

        public String productName; // 课程的名称
        public String productDesc; // 课程描述
        public String productCount; //课程数量
        public boolean lastProduct; //是否是单号下最后一个课程
        public String iconUrl; //图片链接

        public float getActualPrice() {
            return actualPrice;
        }

        public float getCouponPrice() {
            return couponPrice;
        }

        public long getCreatetime() {
            return createtime;
        }

        public String getDisplayOrderTime() {
            return displayOrderTime;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public List<OrderDetail> getOrderDetails() {
            return orderDetails;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public float getPayment() {
            return payment;
        }

        public String getProductCount() {
            return productCount;
        }

        public String getProductDesc() {
            return productDesc;
        }

        public String getProductName() {
            return productName;
        }

        public float getSummaryPrice() {
            return summaryPrice;
        }

        public boolean isLastProduct() {
            return lastProduct;
        }

        public boolean isVirtualOrder() {
            return isVirtualOrder;
        }

        public void setActualPrice(float actualPrice) {
            this.actualPrice = actualPrice;
        }

        public void setCouponPrice(float couponPrice) {
            this.couponPrice = couponPrice;
        }

        public void setCreatetime(long createtime) {
            this.createtime = createtime;
        }

        public void setDisplayOrderTime(String displayOrderTime) {
            this.displayOrderTime = displayOrderTime;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setLastProduct(boolean lastProduct) {
            this.lastProduct = lastProduct;
        }

        public void setOrderDetails(List<OrderDetail> orderDetails) {
            this.orderDetails = orderDetails;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayment(float payment) {
            this.payment = payment;
        }

        public void setProductCount(String productCount) {
            this.productCount = productCount;
        }

        public void setProductDesc(String productDesc) {
            this.productDesc = productDesc;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setSummaryPrice(float summaryPrice) {
            this.summaryPrice = summaryPrice;
        }

        public void setVirtualOrder(boolean virtualOrder) {
            isVirtualOrder = virtualOrder;
        }
    }


}
