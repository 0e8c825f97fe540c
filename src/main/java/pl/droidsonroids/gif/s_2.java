/*
 * Render task for a GifDrawable: each run decodes the next frame into the drawable's buffer and,
 * while the drawable is visible and running, reschedules itself after that frame's delay. For
 * example, a delay of 100 at uptime 5000 sets the next render time to 5100.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class s_2 extends SafeRunnable {

    public s_2(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    public void doWork() {
        long frameDelay = mGifDrawable.mNativeInfoHandle.renderFrame(mGifDrawable.mBuffer);
        if (frameDelay >= 0) {
            mGifDrawable.mNextFrameRenderTime = SystemClock.uptimeMillis() + frameDelay;
            if (mGifDrawable.isVisible() && mGifDrawable.mIsRunning ) {
                if(!mGifDrawable.mIsRenderingTriggeredOnDraw) {
                    // Removing the queued task before scheduling keeps it from being queued twice.
                    // When rendering is triggered on draw, no timer is set.
                    mGifDrawable.mExecutor.remove(this);
                    mGifDrawable.mRenderTaskSchedule = mGifDrawable.mExecutor.schedule(this, frameDelay, TimeUnit.MILLISECONDS);
                }
            }
            if (!mGifDrawable.mListeners.isEmpty()) {
                if (mGifDrawable.getCurrentFrameIndex() == mGifDrawable.mNativeInfoHandle.getNumberOfFrames() - 1) {
                    mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(mGifDrawable.getCurrentLoop(), mGifDrawable.mNextFrameRenderTime);
                }
            }
        } else {
            mGifDrawable.mNextFrameRenderTime = Long.MIN_VALUE;
            mGifDrawable.mIsRunning = false;
        }
        // A negative delay stops playback. In both cases a -1 message is posted for immediate
        // delivery unless one is already pending, so frames rendered in quick succession share one
        // invalidation.
        if (mGifDrawable.isVisible() && !mGifDrawable.mInvalidationHandler.hasMessages(-1)) {
            mGifDrawable.mInvalidationHandler.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
