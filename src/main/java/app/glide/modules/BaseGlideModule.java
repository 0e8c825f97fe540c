package app.glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base module with an empty {@link #registerFactories} implementation.
 */
public abstract class BaseGlideModule implements LegacyModuleRegistrar {
  public BaseGlideModule() {}

  /**
   * The int parameter is unused; this constructor does the same as the no-argument one.
   */
  public BaseGlideModule(int ignored) {}

  /**
   * Left empty so subclasses only override the hook they need.
   */
  @Override
  public void registerFactories(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    // Default empty impl.
  }
}
