/*
 * Event model implementing ModelBase that carries two mutable float values, first and second, both
 * zero until their setters are called.
 */
package app.event;

public final class FloatPairHolder implements ModelBase {
   public float first;
   public float second;

   public final float getFirst() {
      return this.first;
   }

   public final void setFirst(float first) {
      this.first = first;
   }

   public final float getSecond() {
      return this.second;
   }

   public final void setSecond(float second) {
      this.second = second;
   }
}
