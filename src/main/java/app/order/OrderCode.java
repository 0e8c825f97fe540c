package app.order;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that is an order query code.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderCode {
}
