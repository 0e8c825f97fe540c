/*
 * Holds the splash layout's root FrameLayout and its four TextViews in final fields, so callers
 * reach each view without repeated lookups. Both inflate overloads inflate without attaching and
 * hand the result to bind, which resolves each child by id. bind stops at the first child it
 * cannot find and throws a NullPointerException naming that id's resource, so a binding is only
 * ever built with all four views present.
 */
package com.ks.belvabex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ks.belvabex.R;

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnAgree;

    @NonNull
    public final TextView btnNoAgree;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ActivitySplashBinding(@NonNull FrameLayout rootView,
                                  @NonNull TextView btnAgree,
                                  @NonNull TextView btnNoAgree,
                                  @NonNull TextView tvContent,
                                  @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnNoAgree = btnNoAgree;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // 记录当前查找的 id，缺失时用于报错
        int id = R.id.btn_agree;
        // Lookups are nested so each id is searched only after the previous one was found, leaving
        // id set to the one that failed.
        TextView btnAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (btnAgree != null) {
            id = R.id.btn_no_agree;
            TextView btnNoAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNoAgree != null) {
                id = R.id.tv_content;
                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvContent != null) {
                    id = R.id.tv_title;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // The root is cast without a check, so a layout whose root is not a
                        // FrameLayout would throw ClassCastException here.
                        return new ActivitySplashBinding((FrameLayout) rootView,
                                btnAgree, btnNoAgree, tvContent, tvTitle);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; for example, if tv_content is absent, id is
        // R.id.tv_content and the message names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false makes the inflater return the inflated layout itself instead of the
        // parent, so bind always receives the layout root; parent must be non-null whenever
        // attachToParent is true.
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
