/*
 * Holds a single non-null string constant named SCHEME, with no instance state.
 */
package app.order;

import androidx.annotation.NonNull;

public final class PayChannel {
  @NonNull
  public static final String SCHEME = "kspay";
}
