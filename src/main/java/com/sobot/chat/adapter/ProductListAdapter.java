/*
 * Shows a flat list of order rows in a RecyclerView: order headers, product rows, a view-more row,
 * and an optional loading footer placed after the data. Callers fill it through setNewData or
 * addData with rows built by SobotChatOrderBean.changeToViewModule, and each row's itemType picks
 * the layout. Tapping a product row builds a multi-line text summary of its order and passes it to
 * the shared message callback, which view-more rows also receive. Load-more state lives in two
 * flags: setLoadMore turns the footer slot on and clears completion, and loadComplete switches the
 * footer from loading to finished.
 */
package com.sobot.chat.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.R;
import com.sobot.chat.constants.Constants;
import com.sobot.chat.data.SobotChatOrderBean;
import com.sobot.chat.utils.ResourceUtils;
import com.sobot.chat.utils.ScreenUtils;
import com.sobot.chat.utils.SobotBitmapUtil;
import com.sobot.chat.viewHolder.FootViewHolder;
import com.sobot.chat.viewHolder.HeaderViewHolder;
import com.sobot.chat.viewHolder.ItemViewHolder;
import com.sobot.chat.viewHolder.ViewMoreHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by setNewData and appended to by addData, so after setNewData the caller's own list
     * is the one later addData calls add into.
     */
    public List<SobotChatOrderBean.OrderDataViewModule> mOrderList;
    /**
     * Read at click time by product rows and handed to view-more rows on bind; while it is null,
     * taps send nothing.
     */
    public SobotMsgAdapter.SobotMsgCallBack mMsgCallBack;


    /**
     * Starts empty so getItemCount and getItemViewType work before any data arrives.
     */
    public ProductListAdapter() {
        mOrderList = new ArrayList<>();
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the list is swapped in and every
     * row is redrawn.
     */
    public void setNewData(List<SobotChatOrderBean.OrderDataViewModule> orderList) {
        if (orderList == null) {
            return;
        }
        mOrderList = orderList;
        notifyDataSetChanged();
    }

    /**
     * Redraws the whole list rather than notifying only the inserted range.
     */
    public void addData(List<SobotChatOrderBean.OrderDataViewModule> orderList) {
        if (mOrderList != null) {
            mOrderList.addAll(orderList);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type maps to its own layout and holder; any other type falls through to null.
        if (viewType == SobotChatOrderBean.TYPE_HEADER) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kaishu_order_title, null));
        } else if (viewType == SobotChatOrderBean.TYPE_ITEM) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kaishu_customer_item_product, null));
        } else if (viewType == SobotChatOrderBean.TYPE_VIEW_MORE) {
            return new ViewMoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kaishu_order_load_more, null));
        } else if (viewType == SobotChatOrderBean.TYPE_FOOT) {
            return new FootViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.kaishu_load_more_empty, null));
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // With load-more on, any position past the data is the footer, e.g. with 4 rows position 4
        // reports TYPE_FOOT.
        if (mEnableLoadmore && position >= mOrderList.size()) {
            return SobotChatOrderBean.TYPE_FOOT;
        }
        // Otherwise the row's own itemType is used; a null row or out-of-range position gives 0,
        // which matches none of the types created above.
        if (position < mOrderList.size() && mOrderList.get(position) != null) {
            return mOrderList.get(position).getItemType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions at or past the end of the data carry no row, so they either bind the footer or
        // bind nothing.
        if (mOrderList == null || mOrderList.size() == 0 || mOrderList.size() <= position) {
            // Only the slot directly after the last row is the footer, matching the single extra
            // slot getItemCount adds.
            if (mOrderList.size() == position) {
                if (holder instanceof FootViewHolder) {
                    FootViewHolder footViewHolder = (FootViewHolder) holder;
                    // Loading is set on every bind so the footer always follows mLoadMoreComplete
                    // rather than whatever the recycled holder last showed.
                    footViewHolder.visibleLoading(true);

                    if (mLoadMoreComplete) {
                        footViewHolder.visibleLoading(false);
                        footViewHolder.loadComplete();
                    }
                }
            }
            return;
        }

        SobotChatOrderBean.OrderDataViewModule bean = mOrderList.get(position);
        // 5dp in pixels, used for the outer margins that frame each order: headers get a top
        // margin only at position 0, and a bottom margin goes on the row that ends an order.
        int margins = ScreenUtils.dip2px(holder.itemView.getContext(), 5);
        if (bean == null) {
            return;
        }
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.tv_order_num.setText(headerHolder.tv_order_num.getContext().getString(R.string.kaishu_order_num, bean.getOrderNo()));
            headerHolder.tv_order_status.setText(bean.getPayStatus());
            // Virtual-order headers carry no time, so their time view is hidden; real-order
            // headers show it.
            if (!TextUtils.isEmpty(bean.getDisplayOrderTime())) {
                headerHolder.tv_order_title_time.setVisibility(View.VISIBLE);
                headerHolder.tv_order_title_time.setText(bean.getDisplayOrderTime());
            } else {
                headerHolder.tv_order_title_time.setVisibility(View.GONE);
            }
            if (position == 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((HeaderViewHolder) holder).layout_root.getLayoutParams();
                layoutParams.setMargins(margins, margins, margins, 0);
            } else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ((HeaderViewHolder) holder).layout_root.getLayoutParams();
                layoutParams.setMargins(margins, 0, margins, 0);
            }
        } else if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            final Context context = itemHolder.iv_order_img.getContext();
            SobotBitmapUtil.display(context, TextUtils.isEmpty(bean.getIconUrl()) ? "res://com.ks.zaltevel/" + ResourceUtils.getIdByName(context, "drawable", "default_can_scale_bg") : bean.getIconUrl(), itemHolder.iv_order_img);
            itemHolder.tv_title.setText(bean.getProductName());
            // Virtual orders have a single product row, so it shows the order time, hides the
            // count and takes the closing bottom margin; real rows show the description and a
            // count such as x2, and leave the bottom margin to the summary block.
            if (bean.isVirtualOrder()) {
                itemHolder.tv_order_time.setText(bean.getDisplayOrderTime());
                itemHolder.tv_product_count.setVisibility(View.GONE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.layout_product.getLayoutParams();
                layoutParams.setMargins(margins, 0, margins, margins);
            } else {
                itemHolder.tv_order_time.setText(bean.getProductDesc());
                itemHolder.tv_product_count.setVisibility(View.VISIBLE);
                itemHolder.tv_product_count.setText("x" + bean.getProductCount());
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.layout_product.getLayoutParams();
                layoutParams.setMargins(margins, 0, margins, 0);
            }
            itemHolder.tv_order_price.setText(Constants.RMB_LOGO_WITH_SPACE + bean.getActualPrice());
            // Only the last product of a real order has lastProduct and summaryPrice set, so only
            // it shows the divider and total; virtual rows never set lastProduct, and the else
            // branch clears views a recycled holder may still show.
            if (bean.isLastProduct()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.layout_summary_price.getLayoutParams();
                layoutParams.setMargins(margins, 0, margins, margins);
                itemHolder.view_line.setVisibility(View.VISIBLE);
                itemHolder.layout_summary_price.setVisibility(View.VISIBLE);
                itemHolder.tv_summary_price.setText(String.valueOf(bean.getSummaryPrice()));
            } else {
                itemHolder.view_line.setVisibility(View.GONE);
                itemHolder.layout_summary_price.setVisibility(View.GONE);
            }
            // The click handler reads the bean back from the tag, and a null tag sends nothing.
            itemHolder.itemView.setTag(bean);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SobotChatOrderBean.OrderDataViewModule currentBean = (SobotChatOrderBean.OrderDataViewModule) itemHolder.itemView.getTag();
                    if (currentBean == null) {
                        return;
                    }
                    // Each line is a label string plus a value, separated by newlines; the label
                    // resources take a position argument, empty for the single virtual product and
                    // 1-based for real details.
                    StringBuilder sendInfo = new StringBuilder();
                    sendInfo.append(context.getString(R.string.kaishu_msg_order_num) + currentBean.getOrderNo()).append("\n");
                    sendInfo.append(context.getString(R.string.kaishu_msg_order_time) + currentBean.getDisplayOrderTime()).append("\n");
                    sendInfo.append(context.getString(R.string.kaishu_msg_order_status) + currentBean.getPayStatus()).append("\n");
                    if (currentBean.isVirtualOrder()) {
                        sendInfo.append(context.getString(R.string.kaishu_msg_order_product_name, "") + currentBean.getProductName()).append("\n");
                        // The parentheses make this a float sum before string concatenation, e.g.
                        // 80 and 20 give 100.0; without them the text would read 80.020.0.
                        sendInfo.append(context.getString(R.string.kaishu_msg_order_product_show_price, "") + (currentBean.getActualPrice() + currentBean.getCouponPrice())).append("\n");
                        sendInfo.append(context.getString(R.string.kaishu_msg_order_product_real_price, "") + (currentBean.getActualPrice()));
                    } else {
                        // Every product row of a real order holds the same detail list, so tapping
                        // any of them sends the whole order with all its products.
                        if (currentBean.getOrderDetails() != null) {
                            for (int i = 0; i < currentBean.getOrderDetails().size(); i++) {
                                SobotChatOrderBean.OrderDetail detail = currentBean.getOrderDetails().get(i);
                                sendInfo.append(context.getString(R.string.kaishu_msg_order_product_name, String.valueOf(i + 1)) + detail.getTitle()).append("\n");
                                sendInfo.append(context.getString(R.string.kaishu_msg_order_product_show_price, String.valueOf(i + 1)) + detail.getPrice()).append("\n");
                                sendInfo.append(context.getString(R.string.kaishu_msg_order_product_real_price, String.valueOf(i + 1)) + detail.getPayment()).append("\n");
                            }
                        }
                        sendInfo.append(context.getString(R.string.kaishu_msg_order_product_summary_price) + currentBean.getSummaryPrice());
                    }
                    if (mMsgCallBack != null) {
                        mMsgCallBack.sendKaishuOrderInfo(sendInfo.toString());
                    }
                }
            });
        } else if (holder instanceof ViewMoreHolder) {
            ViewMoreHolder viewMoreHolder = (ViewMoreHolder) holder;
            viewMoreHolder.setMessageCallBack(mMsgCallBack);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer; otherwise load-more adds one slot,
        // e.g. 6 rows give 7.
        if (mOrderList == null) {
            return 0;
        }
        return mOrderList.size() == 0 ? 0 : mEnableLoadmore ? mOrderList.size() + 1 : mOrderList.size();
    }

    /**
     * Product taps read this field when clicked, so a change applies to them at once.
     */
    public void setMessageCallBack(SobotMsgAdapter.SobotMsgCallBack mMsgCallBack) {
        this.mMsgCallBack = mMsgCallBack;
    }

    /**
     * Adds the footer slot counted by getItemCount and reported by getItemViewType.
     */
    public boolean mEnableLoadmore;
    /**
     * Tells a bound footer to show the finished state instead of loading.
     */
    public boolean mLoadMoreComplete;

    /**
     * Neither this nor loadComplete notifies the adapter, so the footer appears or changes only
     * when rows are next redrawn.
     */
    public void setLoadMore(boolean enable) {
        mEnableLoadmore = enable;
        mLoadMoreComplete = false;
    }

    public void loadComplete() {
        mLoadMoreComplete = true;
    }
}
