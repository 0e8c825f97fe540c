/*
 * Looks up the image, text and layout views of one product row once, so an adapter can set its
 * title, time, prices and product count without further lookups.
 */
package com.sobot.chat.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_order_img;
    public TextView tv_title;
    public TextView tv_order_time;
    public TextView tv_order_price;
    public View view_line;
    public TextView tv_summary_price;
    /**
     * Container views are kept alongside their text views; any id that is missing from the
     * inflated layout leaves its field null.
     */
    public View layout_summary_price;
    public TextView tv_product_count;
    public View layout_product;

    public ItemViewHolder(View itemView) {
        super(itemView);
        iv_order_img = itemView.findViewById(R.id.iv_order_img);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_order_time = itemView.findViewById(R.id.tv_order_time);
        tv_order_price = itemView.findViewById(R.id.tv_order_price);
        view_line = itemView.findViewById(R.id.view_line);
        tv_summary_price = itemView.findViewById(R.id.tv_summary_price);
        layout_summary_price = itemView.findViewById(R.id.layout_summary_price);
        tv_product_count = itemView.findViewById(R.id.tv_product_count);
        layout_product = itemView.findViewById(R.id.layout_product);
    }

}
