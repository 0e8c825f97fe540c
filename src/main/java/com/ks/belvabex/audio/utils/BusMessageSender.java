/*
 * Wraps a message type and payload in a BusMsg and posts it on the EventBus passed in.
 */
package com.ks.belvabex.audio.utils;

import com.ks.belvabex.base.bean.eventbus.BusMsg;

import org.greenrobot.eventbus.EventBus;

public final class BusMessageSender {

    public static void post(int messageType,Object data, EventBus eventBus){
        eventBus.post(new BusMsg<>(messageType,data));
    }
}
