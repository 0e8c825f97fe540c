package app.event;

import app.annotation.NonNull2;

/**
 * Implementers must always return an owner, as the non-null annotation declares.
 */
public interface OwnerHolder {
  @NonNull2
  EventOwner getOwner();
}
