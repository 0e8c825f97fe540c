// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): its entry point. Sobot's chat is a remote service this host lacks:
// starting a chat opens nothing (it is logged), and no link callbacks ever come.
package com.sobot.chat;

import android.content.Context;
import android.util.Log;
import com.sobot.chat.api.model.Information;
import com.sobot.chat.listener.HyperlinkListener;

public class SobotApi {
    public static void startSobotChat(Context context, Information info) {
        Log.w("SobotApi", "No customer-service chat on this host; nothing is opened for uid " + (info == null ? null : info.getUid()));
    }

    public static void setHyperlinkListener(HyperlinkListener listener) {
    }
}
