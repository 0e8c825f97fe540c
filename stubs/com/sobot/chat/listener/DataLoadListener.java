// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the outcome of loading the order list shown in a chat.
package com.sobot.chat.listener;

import com.sobot.chat.data.OrderDataResponse;

public interface DataLoadListener {
    void onSuccess(OrderDataResponse response);

    void onError();
}
