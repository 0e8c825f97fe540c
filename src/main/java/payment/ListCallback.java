package payment;

import java.util.List;

/**
 * This interface provides callback uesd for a list.
 */
public interface ListCallback {

    /**
     * The list is a raw List, so element types are not checked.
     */
    void onList(List list);
}
