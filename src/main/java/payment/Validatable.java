package payment;

/**
 * Implemented by the request and result classes; isValid checks their required fields only.
 */
public interface Validatable {

    /**
     * @return True if this object is valid.
     */
    boolean isValid();
}
