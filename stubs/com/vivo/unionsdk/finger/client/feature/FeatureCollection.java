// Stand-in for the vivo union SDK's device-feature collector (not served): a device service; collects nothing.
package com.vivo.unionsdk.finger.client.feature;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class FeatureCollection {
    public FeatureCollection(Context context) {
    }

    public Map collectFeatures() {
        return new HashMap<>();
    }
}
