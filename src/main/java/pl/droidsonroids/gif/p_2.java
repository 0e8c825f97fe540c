/*
 * Fans out Drawable.Callback events to callbacks held through weak references, so a registered
 * callback can be garbage collected without being unregistered first. a adds a callback and b
 * removes it. The three callback methods forward each event to every live entry and drop cleared
 * entries as they go. When b is true, a View callback is redrawn with View.invalidate instead of
 * receiving invalidateDrawable.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class p_2 implements Drawable.Callback {
    /**
     * The no-argument constructor sets this to false.
     */
    public final boolean b;
    public final CopyOnWriteArrayList<a_2> a = new CopyOnWriteArrayList<>();

    public p_2() {
        this(false);
    }

    public p_2(boolean b) {
        this.b = b;
    }

    public void a(Drawable.Callback callback) {
        for (int i = 0; i < a.size(); i++) {
            a_2 ref = a.get(i);
            if (ref.get() == null) {
                a.remove(ref);
            }
        }
        // addIfAbsent compares entries with a_2.equals, which matches referents by identity, so
        // registering the same callback twice keeps one entry.
        a.addIfAbsent(new a_2(callback));
    }

    public void b(Drawable.Callback callback) {
        for (int i = 0; i < a.size(); i++) {
            a_2 ref = a.get(i);
            Drawable.Callback callable = ref.get();
            if (callable == null || callable == callback) {
                a.remove(ref);
                // Stepping the index back after a removal keeps the element that shifted into slot
                // i from being skipped.
                i--;
            }
        }
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        for (int i = 0; i < a.size(); i++) {
            a_2 ref = a.get(i);
            Drawable.Callback callback = ref.get();
            if (callback != null) {
                if (b && callback instanceof View) {
                    ((View) callback).invalidate();
                } else {
                    callback.invalidateDrawable(who);
                }
            } else {
                a.remove(ref);
                i--;
            }
        }
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable runnable, long when) {
        for (int i = 0; i < a.size(); i++) {
            a_2 ref = a.get(i);
            Drawable.Callback callback = ref.get();
            if (callback != null) {
                callback.scheduleDrawable(who, runnable, when);
            } else {
                a.remove(ref);
                i--;
            }
        }
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        for (int i = 0; i < a.size(); i++) {
            a_2 ref = a.get(i);
            Drawable.Callback callback = ref.get();
            if (callback != null) {
                callback.unscheduleDrawable(who, what);
            } else {
                a.remove(ref);
                i--;
            }
        }
    }

    /**
     * Weak reference whose equality and hash follow the referent: two entries are equal when they
     * point to the same object, and two cleared entries also compare equal, with hash 0.
     */
    public static final class a_2 extends WeakReference<Drawable.Callback> {

        public a_2(Drawable.Callback callable) {
            super(callable);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || a_2.class != o.getClass())
                return false;

            return get() == ((a_2) o).get();
        }

        @Override
        public int hashCode() {
            final Drawable.Callback callback = get();
            return callback != null ? callback.hashCode() : 0;
        }
    }
}
