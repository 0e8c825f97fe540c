/*
 * Keeps an anchor view visible above the soft keyboard by animating the content view's
 * translationY. Most state is static and shared. attach stores the activity, takes the first child
 * of the content frame as the view to move, and creates a new KeyboardHeightProvider. The expected
 * order is getInstance (which attaches), setAnchor, then startTracking. From then on, each height
 * reported by the provider is turned into an offset and sent through the Handler to
 * animateTranslation. stopTracking hides the keyboard and moves the content back to 0. detach
 * drops the activity, views and provider.
 */
package com.ks.frame.utils.keyboard;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class SoftKeyboardHelper {

    /*
     * 1 measure the anchor view offset and the keyboard height
     * 2 offset the content view if needed, otherwise do nothing
     * */

    public static KeyboardHeightProvider heightProvider;
    /**
     * These static fields belong to the single shared instance and are replaced each time attach
     * runs.
     */
    public static Activity activity;
    public static int keyboardOffset;
    public static View anchorView;
    /**
     * lastHeight is the last height the listener handled and is used to skip repeats. viewTop is
     * the anchor's screen y, measured in the runnable posted by startTracking.
     */
    public int lastHeight = 0, viewTop = 0;

    public static ViewGroup contentView;
    public static SoftKeyboardHelper instance;
    public boolean enabled = false;
    /**
     * Set to true once a nonzero offset has been sent. Only while it is true does a hidden
     * keyboard send the reset to 0.
     */
    public static boolean keyboardShown;
    public AnimatorSet animatorSet = new AnimatorSet();

    /**
     * arg1 of each message carries the target translation. The no-argument Handler runs on the
     * looper of the thread that creates the instance.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            animateTranslation(message.arg1);
        }
    };

    public static SoftKeyboardHelper getInstance(Activity activity) {
        // The instance is created once, but attach runs on every call, so each call retargets the
        // helper to the given activity.
        if (instance == null) {
            instance = new SoftKeyboardHelper();
        }
        attach(activity);
        return instance;
    }

    public static void attach(Activity act) {
        activity = act;
        // ADJUST_NOTHING stops the window from resizing for the keyboard, because this helper
        // moves the content itself.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        // This is null if the content frame has no child yet. In that case animateTranslation
        // returns without doing anything.
        contentView = (ViewGroup) root.getChildAt(0);
        keyboardShown = false;
        keyboardOffset = 0;

        // The old provider is released first so that its layout listener and popup do not outlive
        // the replacement.
        if (heightProvider != null) {
            //close existing provider
            heightProvider.release();
            heightProvider = null;
        }
        heightProvider = new KeyboardHeightProvider(activity);
    }

    public static void detach() {
        activity = null;
        contentView = null;
        anchorView = null;
        if (heightProvider != null) {
            //close existing provider
            heightProvider.release();
            heightProvider = null;
        }
    }

    // a helper to get view top from screen
    public final int getScreenY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    public SoftKeyboardHelper() {

    }

    public void startTracking() {
        enabled = true;
        heightProvider.setListener(new KeyboardHeightListener() {
            @Override
            public void onHeightChanged(int height, int orientation) {
                // Landscape heights are ignored entirely, so no offset is applied in landscape.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return;
                }
                if (!enabled) {
                    return;
                }
                // The provider already skips repeated heights. This check also skips heights that
                // repeat across provider changes until stopTracking resets lastHeight.
                if (lastHeight == height) {
                    return;
                }
                lastHeight = height;

                if (height <= 0) {
                    //keyboard hidden
                    if (keyboardShown) {
                        sendTranslation(0);
                        keyboardShown = false;
                    }
                } else {
                    //keyboard shown
                    int screenHeight = Utils.getScreenHeight(activity);
                    // Example: screen 2000 and keyboard 800 leave 1200. An anchor with top 1000
                    // and height 300 ends at 1300, so the offset is 1200 - 1300 = -100 and the
                    // content moves up 100.
                    int remainingScreenHeight = screenHeight - lastHeight;

                    // The test is strict, so an anchor bottom exactly equal to the remaining
                    // height takes the else branch and sends an offset of 0.
                    if (remainingScreenHeight > (viewTop + anchorView.getHeight())) {
                        //the anchor view stays above the keyboard, no offset needed
                        return;
                    } else {
                        //offset current view so that it remains visible
                        int offset = remainingScreenHeight - (viewTop + anchorView.getHeight());
                        sendTranslation(offset);
                        keyboardShown = true;
                    }
                }
            }
        });
        // Posted so the anchor has been laid out before its screen y is read, and so the popup is
        // shown only once the parent has a window token. If there is no token, show does nothing.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                viewTop = getScreenY(anchorView);
                // detach may run before this runnable does, which leaves the provider null.
                if (heightProvider != null) {
                    heightProvider.show();
                }
            }
        });
    }

    public final void sendTranslation(int y) {
        // Routing through the Handler makes the animation run on the Handler's thread rather than
        // in the caller.
        Message m = new Message();
        m.arg1 = y;
        handler.sendMessage(m);
    }

    /**
     * Sets the view that has to stay visible above the keyboard.
     */
    public SoftKeyboardHelper setAnchor(View anchor) {
        anchorView = anchor;
        return instance;
    }

    public void animateTranslation(int y) {
        // contentView becomes null after detach, or when the content frame had no child at attach
        // time.
        if (contentView == null) {
            return;
        }
        float currentTranslation = contentView.getTranslationY();
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", new float[]{currentTranslation, y});
        // The previous AnimatorSet is cancelled and replaced. Each call animates from the current
        // translation to y over 200 ms.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    public void stopTracking() {
        enabled = false;
        Utils.hideCurrentKeyboard(activity);

        // Reset so that the first height after a restart is not skipped as a repeat.
        lastHeight = 0; //reset
        sendTranslation(0);

        // The provider is closed rather than released, so a later startTracking can set a new
        // listener and show it again.
        if (heightProvider != null) {
            heightProvider.setListener(null);
            heightProvider.close();
        }
    }
}
