package app.event;

import annotations.NonNull2;

/**
 * Implementers must always return an owner, as the non-null annotation declares.
 */
public interface OwnerHolder {
  @NonNull2
  EventOwner getOwner();
}
