/*
 * Wraps a single view-more button whose clicks go to a message callback. The constructor registers
 * the click listener once. The callback can be set or replaced later through setMessageCallBack,
 * and clicks made while it is null are ignored.
 */
package com.sobot.chat.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sobot.chat.R;
import com.sobot.chat.adapter.SobotMsgAdapter;
import com.sobot.chat.utils.FastClickChecker;

/**
 *  查看更多订单按钮
 *
 */
public class ViewMoreHolder extends RecyclerView.ViewHolder {
    public SobotMsgAdapter.SobotMsgCallBack messageCallBack;
    public FastClickChecker fastClickChecker = new FastClickChecker();
    public TextView tv_load_more;

    public ViewMoreHolder(@NonNull View itemView) {
        super(itemView);
        tv_load_more = itemView.findViewById(R.id.tv_load_more);
        fastClickChecker.setView(tv_load_more);
        tv_load_more.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Taps that FastClickChecker judges too quick are dropped, so a burst of taps does
                // not call clickViewMore several times.
                if (!fastClickChecker.isFastClick(tv_load_more)) {
                    if (messageCallBack != null) {
                        messageCallBack.clickViewMore();
                    }
                }
                // The NBS exit and Sensors tracking run on every click, including ignored ones, so
                // each enter call is matched by an exit.
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    public void setMessageCallBack(SobotMsgAdapter.SobotMsgCallBack messageCallBack) {
        this.messageCallBack = messageCallBack;
    }
}
