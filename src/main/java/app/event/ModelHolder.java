package app.event;

import androidx.annotation.Nullable;
import app.player4.Resolution2;

/**
 * Holds a nullable Resolution2; value stays null until setValue is called.
 */
public final class ModelHolder implements ModelBase {
   @Nullable
   public Resolution2 value;

   @Nullable
   public final Resolution2 getValue() {
      return this.value;
   }

   public final void setValue(@Nullable Resolution2 value) {
      this.value = value;
   }
}
