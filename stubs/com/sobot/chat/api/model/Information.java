// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the settings and user data a chat starts with.
package com.sobot.chat.api.model;

import java.util.Map;

public class Information {
    private ConsultingContent consultingContent;
    private boolean useVoice = true;
    private String appkey, uid, user_name, user_nick, face, user_tels;
    private Map<String, String> customer_fields;

    public ConsultingContent getConsultingContent() {
        return consultingContent;
    }

    public void setConsultingContent(ConsultingContent value) {
        consultingContent = value;
    }

    public boolean isUseVoice() {
        return useVoice;
    }

    public void setUseVoice(boolean value) {
        useVoice = value;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String value) {
        appkey = value;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        uid = value;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String value) {
        user_name = value;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String value) {
        user_nick = value;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String value) {
        face = value;
    }

    public String getUser_tels() {
        return user_tels;
    }

    public void setUser_tels(String value) {
        user_tels = value;
    }

    public Map<String, String> getCustomer_fields() {
        return customer_fields;
    }

    public void setCustomer_fields(Map<String, String> value) {
        customer_fields = value;
    }
}
