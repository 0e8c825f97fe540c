package app.glide.modules;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Deprecated interface for modules that register components with Glide.
 */
@Deprecated
public interface LegacyModuleRegistrar {
  /**
   * Registers components with Glide.
   *
   * @param context      {@inheritDoc}
   * @param glide        The Glide instance.
   * @param registry     The registry to add components to.
   */
  void registerFactories(
      @NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
