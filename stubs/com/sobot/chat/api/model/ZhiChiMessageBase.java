// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): a chat message.
package com.sobot.chat.api.model;

public class ZhiChiMessageBase {
}
