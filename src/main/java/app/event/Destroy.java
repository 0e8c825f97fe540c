/*
 * Event model implementing ModelBase that carries one nullable string, which stays null until
 * setValue is called.
 */
package app.event;

import androidx.annotation.Nullable;

public final class Destroy implements ModelBase {
   @Nullable
   public String value;

   @Nullable
   public final String getValue() {
      return this.value;
   }

   public final void setValue(@Nullable String value) {
      this.value = value;
   }
}
