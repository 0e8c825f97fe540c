package app.event;

import androidx.annotation.Nullable;
import app.player4.ResolutionInfo;

/**
 * Holds a nullable ResolutionInfo; value stays null until setValue is called.
 */
public final class ModelHolder implements ModelBase {
   @Nullable
   public ResolutionInfo value;

   @Nullable
   public final ResolutionInfo getValue() {
      return this.value;
   }

   public final void setValue(@Nullable ResolutionInfo value) {
      this.value = value;
   }
}
