// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the chat screen. The chat service is absent here: sending an order
// into the chat and asking for more messages are logged and go nowhere.
package com.sobot.chat.conversation;

import android.util.Log;
import androidx.fragment.app.Fragment;
import com.sobot.chat.adapter.SobotMsgAdapter;

public class SobotChatFragment extends Fragment implements SobotMsgAdapter.SobotMsgCallBack {
    @Override
    public void sendKaishuOrderInfo(String orderInfo) {
        Log.w("SobotChatFragment", "No chat service on this host; order info not sent");
    }

    @Override
    public void clickViewMore() {
    }
}
