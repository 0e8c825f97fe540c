/*
 * A share option reporting a fixed name, scene 1 and SDK version 19, supporting every feature
 * except 21.
 */
package app.share2;

import org.jetbrains.annotations.NotNull;

public final class MomentsShareOption extends WxShare {
    @Override
    @NotNull
    public String name() {
        return "朋友圈";
    }

    @Override
    public int getScene() {
        return 1;
    }

    @Override
    public int getSdkVersion() {
        return 19;
    }

    @Override
    public boolean supportsFeature(int feature) {
        return feature != 21;
    }
}
