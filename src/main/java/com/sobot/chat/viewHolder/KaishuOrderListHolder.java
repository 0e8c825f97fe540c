/*
 * Shows an order list inside a chat message by nesting a RecyclerView with its own
 * ProductListAdapter. The list is taken from SobotChatManager once, when the holder is built. Each
 * bind hands that same list to the adapter with load more turned off, whatever message is being
 * bound.
 */
package com.sobot.chat.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.adapter.ProductListAdapter;
import com.sobot.chat.api.model.ZhiChiMessageBase;
import com.sobot.chat.data.SobotChatOrderBean;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.SobotChatManager;
import com.sobot.chat.viewHolder.base.MessageHolderBase;

import java.util.List;

/**
 * 订单列表类型的消息
 */
public class KaishuOrderListHolder extends MessageHolderBase {
    public RecyclerView mRecycleView;
    public ProductListAdapter mProductListAdapter;
    public List<SobotChatOrderBean.OrderDataViewModule> mShowOrderList;
    public TextView name;
    public ImageView imgHead;

    public KaishuOrderListHolder(Context context, View convertView) {
        super(context, convertView);
        // Read only here, so every later bind shows this list object and does not ask the manager
        // again.
        mShowOrderList = SobotChatManager.Companion.get().getShowOrderList();
        mRecycleView = convertView.findViewById(ResourceUtils.getIdByName(context,"id","recycler_view"));
        imgHead = convertView.findViewById(ResourceUtils.getIdByName(context,"id","sobot_imgHead"));
        name = convertView.findViewById(ResourceUtils.getIdByName(context,"id","sobot_name"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mProductListAdapter = new ProductListAdapter();
        mRecycleView.setAdapter(mProductListAdapter);
    }

    @Override
    public void bindData(Context context, ZhiChiMessageBase message) {
        // The callback is passed on every bind, so the adapter always uses the holder's current
        // msgCallBack.
        mProductListAdapter.setMessageCallBack(msgCallBack);
        mProductListAdapter.setLoadMore(false);
        mProductListAdapter.setNewData(mShowOrderList);
    }
}
