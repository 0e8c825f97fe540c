package app.order;

import annotations.NonNull2;

/**
 * SCHEME is a compile-time constant inlined into callers; changing it requires recompiling them.
 */
public final class PayChannel {
  @NonNull2
  public static final String SCHEME = "kspay";
}
