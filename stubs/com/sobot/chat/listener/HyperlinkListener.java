// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): taps on links in chat messages.
package com.sobot.chat.listener;

public interface HyperlinkListener {
    void onUrlClick(String url);

    void onEmailClick(String email);

    void onPhoneClick(String phone);
}
