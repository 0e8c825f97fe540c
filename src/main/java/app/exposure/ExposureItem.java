/*
 * A mutable holder that pairs a float ratio and a text label with a View;
 * ExposureReporter.reportItem forwards all three fields to the dispatcher.
 */
package app.exposure;

import android.view.View;

public class ExposureItem {
    public float ratio;
    public String label;
    public View view;

    /**
     * Stores the arguments exactly as given, with no range check on the ratio and no null check on
     * the label or view.
     */
    public ExposureItem(float f, String label, View view) {
        this.ratio = f;
        this.label = label;
        this.view = view;
    }

    public float getRatio() {
        return this.ratio;
    }

    public String getLabel() {
        return this.label;
    }

    public View getView() {
        return this.view;
    }

    public void setRatio(float f) {
        this.ratio = f;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setView(View view) {
        this.view = view;
    }
}
