/*
 * Holds the currency prefix placed before every price the order list shows.
 */
package com.sobot.chat.constants;

public class Constants{

    //元之间用一个空格分隔
    public static final String RMB_LOGO_WITH_SPACE = "￥ ";

}
