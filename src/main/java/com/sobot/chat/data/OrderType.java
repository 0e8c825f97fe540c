/*
 * Type codes for an order item; changeToViewModule builds order rows only for REAL and VIRTUAL.
 */
package com.sobot.chat.data;

public class OrderType {
    public static final int TYPE_ORDER_ALL = 0; //全部
    public static final int TYPE_ORDER_REAL = 1; //实物
    public static final int TYPE_ORDER_VIRTUAL = 2; //课程
    public static final int TYPE_ORDER_BELVABEX = 3; //乐学
}
