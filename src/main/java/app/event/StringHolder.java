package app.event;

import annotations.Nullable2;

/**
 * Mutable string model; value starts null and may be set back to null.
 */
public final class StringHolder implements ModelBase {
   @Nullable2
   public String value;

   @Nullable2
   public final String getValue() {
      return this.value;
   }

   public final void setValue(@Nullable2 String value) {
      this.value = value;
   }
}
