/*
 * A deprecated text view that offers a video-player style set of methods to callers. Each button
 * getter builds a new text view from this view's context on every call, so repeated calls never
 * return the same instance. The Boolean passed to the first constructor is not stored.
 */
package com.ks.zaltevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

@Deprecated
public class KSVideoPlayerView extends AppCompatTextView {


    public KSVideoPlayerView(Context context,Boolean cache) {
        super(context);
    }

    public KSVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KSVideoPlayerView(Context context) {
        super(context);
    }

    public void setUp(String url, boolean cache, String filePath) {
    }

    public View getStartButton() {
        return new AppCompatTextView(getContext());
    }

    public View getFullscreenButton() {
        return new AppCompatTextView(getContext());
    }

    public void startPlayLogic() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void setLooping(boolean loop) {
    }

    public final void init(Context context) {
    }

    public void setVideoAllCallBack(Object gsyVideoShotSaveListener) {
    }

}
