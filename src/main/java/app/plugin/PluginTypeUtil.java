/*
 * Static helper that maps an int code to a non-null PayType through PayType.Companion.fromCode.
 */
package app.plugin;

import org.jetbrains.annotations.NotNull;

public final class PluginTypeUtil {
    @NotNull
    public static final PayType typeOf(int type) {
        return PayType.Companion.fromCode(type);
    }

}
