// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): the goods card sent into a chat.
package com.sobot.chat.api.model;

public class ConsultingContent {
    private String sobotGoodsTitle, sobotGoodsImgUrl, sobotGoodsFromUrl, sobotGoodsDescribe, sobotGoodsLable;
    private boolean autoSend;

    public String getSobotGoodsTitle() {
        return sobotGoodsTitle;
    }

    public void setSobotGoodsTitle(String value) {
        sobotGoodsTitle = value;
    }

    public String getSobotGoodsImgUrl() {
        return sobotGoodsImgUrl;
    }

    public void setSobotGoodsImgUrl(String value) {
        sobotGoodsImgUrl = value;
    }

    public String getSobotGoodsFromUrl() {
        return sobotGoodsFromUrl;
    }

    public void setSobotGoodsFromUrl(String value) {
        sobotGoodsFromUrl = value;
    }

    public String getSobotGoodsDescribe() {
        return sobotGoodsDescribe;
    }

    public void setSobotGoodsDescribe(String value) {
        sobotGoodsDescribe = value;
    }

    public String getSobotGoodsLable() {
        return sobotGoodsLable;
    }

    public void setSobotGoodsLable(String value) {
        sobotGoodsLable = value;
    }

    public boolean getAutoSend() {
        return autoSend;
    }

    public void setAutoSend(boolean value) {
        autoSend = value;
    }
}
