// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): base of a chat message row's holder.
package com.sobot.chat.viewHolder.base;

import android.content.Context;
import android.view.View;
import com.sobot.chat.adapter.SobotMsgAdapter;
import com.sobot.chat.api.model.ZhiChiMessageBase;

public abstract class MessageHolderBase {
    protected final Context mContext;
    protected final View convertView;
    protected SobotMsgAdapter.SobotMsgCallBack msgCallBack;

    public MessageHolderBase(Context context, View convertView) {
        mContext = context;
        this.convertView = convertView;
    }

    public void setMsgCallBack(SobotMsgAdapter.SobotMsgCallBack callBack) {
        msgCallBack = callBack;
    }

    public abstract void bindData(Context context, ZhiChiMessageBase message);
}
