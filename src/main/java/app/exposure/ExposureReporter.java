/*
 * Static entry points that forward ExposureItem data to ExposureDispatcher.Companion and install
 * the single listener held in the static ExposureDispatcher.listener field.
 */
package app.exposure;

public class ExposureReporter {
    /**
     * Only the view is forwarded here; the item's ratio and label are dropped.
     */
    public static void reportView(ExposureItem exposureItem) {
        ExposureDispatcher.Companion.dispatchView(exposureItem.getView());
    }

    public static void setCallback(ExposureListener exposureListener) {
        // Dereferences Companion before the static write, so a null Companion throws here.
        ExposureDispatcher.Companion.getClass();
        ExposureDispatcher.listener = exposureListener;
    }

    public static void reportItem(ExposureItem exposureItem) {
        ExposureDispatcher.Companion.dispatchExposure(exposureItem.getRatio(), exposureItem.getLabel(), exposureItem.getView());
    }
}
