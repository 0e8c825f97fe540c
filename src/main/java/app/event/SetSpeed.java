/*
 * Event model implementing ModelBase that holds one mutable float value, zero by default.
 */
package app.event;

public final class SetSpeed implements ModelBase {
   public float value;

   public final float getValue() {
      return this.value;
   }

   public final void setValue(float value) {
      this.value = value;
   }
}
