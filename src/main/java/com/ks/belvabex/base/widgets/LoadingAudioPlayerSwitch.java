/*
 * Switches one spot between a looping SVGA loading animation and a play or pause image. `initView`
 * inflates both children into this layout. `showLoading` starts the animation and hides the
 * button. `showPlayButton` and `showPauseButton` stop and hide the animation, then show the button
 * with the matching icon. `stopLoading` only stops the animation and leaves visibility unchanged.
 */
package com.ks.belvabex.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ks.belvabex.base.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LoadingAudioPlayerSwitch extends ConstraintLayout {

    public ImageView playButton;
    public SVGAImageView loadingView;

    public LoadingAudioPlayerSwitch(@NonNull Context context) {
        this(context, null);
    }

    public LoadingAudioPlayerSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAudioPlayerSwitch(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflates with this layout as root, so the returned view is this layout and the lookups
        // search its new children.
        View view = View.inflate(context, R.layout.view_loading_audio_player_switch, this);
        playButton = view.findViewById(R.id.iv_button);
        loadingView = view.findViewById(R.id.svgaView);
    }

    /**
     * Stops the animation only when it is running, and does not restore the button.
     */
    public void stopLoading() {
        if (loadingView.isAnimating()) {
            loadingView.stopAnimation(true);
        }
    }

    public void showLoading() {
        // Does nothing while animating, so repeated calls do not restart the animation.
        if (!loadingView.isAnimating()) {
            loadingView.startAnimation();
            loadingView.setVisibility(VISIBLE);
            playButton.setVisibility(INVISIBLE);
        }
    }

    public void showPauseButton() {
        loadingView.stopAnimation();
        loadingView.setVisibility(INVISIBLE);
        playButton.setImageResource(R.drawable.audio_player_ico_pause_big);
        playButton.setVisibility(VISIBLE);
    }

    public void showPlayButton() {
        loadingView.stopAnimation();
        loadingView.setVisibility(INVISIBLE);
        playButton.setImageResource(R.drawable.audio_player_icon_play_big);
        playButton.setVisibility(VISIBLE);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true, so this layout consumes every touch it receives, including the
        // events that follow ACTION_DOWN.
        super.onTouchEvent(event);
        return true;
    }
}
