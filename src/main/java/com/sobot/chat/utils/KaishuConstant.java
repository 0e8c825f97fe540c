/*
 * Groups shared string keys, a request path and a numeric message sender type as interface
 * constants for the order features.
 */
package com.sobot.chat.utils;

public interface KaishuConstant {
    String action_kaishu_order_list = "zaltevel_order_list";
    int message_sender_type_kaishu_order = 100001;
    String ORDER_LIST_URL = "pangu/center/pageOrderList";
    String LINKTOMALLINVOICESERVICE = "linkToMallInvoiceService";
    String LINKTOMALLAFTERSALES = "linkToMallAfterSales";
    String LINKTOMALLORDERLIST = "linkToMallOrderList";

}
