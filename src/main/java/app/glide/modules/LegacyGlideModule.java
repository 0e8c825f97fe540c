package app.glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

/**
 * Deprecated module interface that combines both registration hooks.
 */
@Deprecated
public interface LegacyGlideModule extends LegacyModuleRegistrar, GlideModuleRegistrar {

    /**
     * @param context      {@inheritDoc}
     * @param builder      The Glide instance.
     * @param glideOptions The registry to add components to.
     */
    @Override
    void registerFactories(@NonNull Context context, @NonNull Glide builder,
                           @NonNull Registry glideOptions);

    /**
     * @param context  {@inheritDoc}
     * @param registry The builder used to configure Glide.
     */
    @Override
    void registerComponents(@NonNull Context context, @NonNull GlideBuilder registry);
}
