/*
 * Looks up the order number, time and status text views and the root view of a header row once, so
 * an adapter can fill them without repeated lookups.
 */
package com.sobot.chat.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_order_num;
    public TextView tv_order_title_time;
    public TextView tv_order_status;
    /**
     * Left null if the inflated layout has no view with this id.
     */
    public View layout_root;

    public HeaderViewHolder(View headerView) {
        super(headerView);
        tv_order_num = headerView.findViewById(R.id.tv_order_num);
        tv_order_title_time = headerView.findViewById(R.id.tv_order_title_time);
        tv_order_status = headerView.findViewById(R.id.tv_order_status);
        layout_root = headerView.findViewById(R.id.layout_root);
    }


}
