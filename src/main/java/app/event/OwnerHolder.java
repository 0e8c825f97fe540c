/*
 * Contract for types that expose an EventOwner, which implementations declare they never return as
 * null.
 */
package app.event;

import androidx.annotation.NonNull;

public interface OwnerHolder {
  @NonNull
  EventOwner getOwner();
}
