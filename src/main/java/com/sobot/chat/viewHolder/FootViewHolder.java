/*
 * Holds a list footer and switches its indicator between an animated loading image, a still frame
 * and an end-of-list view. The constructor starts the animation at once, and loadComplete hides
 * the indicator and shows the end view.
 */
package com.sobot.chat.viewHolder;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sobot.chat.R;

public class FootViewHolder extends RecyclerView.ViewHolder {
    public AnimationDrawable animationDrawable;

    public FootViewHolder(View itemView) {
        super(itemView);
        visibleLoading(true);
    }

    /**
     * 设置底部加载布局的加载样式
     * isVisible true 显示正在加载动画，false 显示静止的加载图片
     */
    public void visibleLoading(boolean isVisible) {
        ImageView iv_anim_loading = itemView.findViewById(R.id.iv_anim_loading);
        // A footer layout without this image view is left untouched.
        if (iv_anim_loading == null) {
            return;
        }
        if (isVisible) {
            iv_anim_loading.setImageDrawable(null);
            iv_anim_loading.setImageResource(R.drawable.kaishu_anim_pull_up_load_loading_view);
            // The cast only works if the resource is an animation-list drawable; the started
            // drawable is kept in the field.
            animationDrawable = (AnimationDrawable)iv_anim_loading.getDrawable();
            animationDrawable.start();
        } else {
            iv_anim_loading.clearAnimation();
            iv_anim_loading.setImageResource(R.drawable.kaishu_footer_pull_up_load_loading_1);
        }
    }
    public void loadComplete(){
        ImageView iv_anim_loading = itemView.findViewById(R.id.iv_anim_loading);
        // Unlike visibleLoading there are no null checks here, so the layout must include both
        // views.
        iv_anim_loading.setVisibility(View.GONE);
        View loadEndView = itemView.findViewById(R.id.load_more_load_end_view);
        loadEndView.setVisibility(View.VISIBLE);

    }

}
