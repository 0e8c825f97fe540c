/*
 * Stateless PixelCopy callback that forwards each copy result code to SurfaceViewImplementation.b;
 * the int constructor ignores its argument.
 */
package androidx.camera.view;

import android.view.PixelCopy;

public final class q_2 implements PixelCopy.OnPixelCopyFinishedListener {
    public q_2() {
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        SurfaceViewImplementation.b(copyResult);
    }

    public q_2(int i) {
    }
}
