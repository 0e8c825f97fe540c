// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the chat's message list adapter; the app uses its callback type.
package com.sobot.chat.adapter;

public class SobotMsgAdapter {
    public interface SobotMsgCallBack {
        void sendKaishuOrderInfo(String orderInfo);

        void clickViewMore();
    }
}
