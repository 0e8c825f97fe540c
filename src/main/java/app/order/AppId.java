package app.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is a payment plugin's app id.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AppId {
}
