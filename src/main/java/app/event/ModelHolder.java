package app.event;

import annotations.Nullable2;
import app.player4.Resolution2;

/**
 * Holds a nullable Resolution2; value stays null until setValue is called.
 */
public final class ModelHolder implements ModelBase {
   @Nullable2
   public Resolution2 value;

   @Nullable2
   public final Resolution2 getValue() {
      return this.value;
   }

   public final void setValue(@Nullable2 Resolution2 value) {
      this.value = value;
   }
}
