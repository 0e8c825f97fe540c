package app.glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Glide module base class that combines the default (empty) registration hooks.
 */
public abstract class AbstractGlideModule extends BaseGlideModule implements GlideModuleRegistrar {
    /**
     * Both constructors call the same parent constructor with 0, so neither depends on its
     * argument.
     */
    public AbstractGlideModule() {
        super(0);
    }

    /**
     * The int argument is ignored; this behaves exactly like the no-argument constructor.
     */
    public AbstractGlideModule(int ignored) {
        super(0);
    }

    /**
     * Does nothing by default; subclasses may adjust the {@link GlideBuilder}.
     *
     * @param context A context to be used for initialization of Glide
     * @param registry The builder used to configure Glide.
     */
    @Override
    public void registerComponents(@NonNull Context context, @NonNull final GlideBuilder registry) {
        // Default empty impl.
    }

    /**
     * Always returns {@code true}.
     */
    public boolean isEnabled() {
        return true;
    }
}
