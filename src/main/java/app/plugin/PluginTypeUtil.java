package app.plugin;

import c00.l_2;

public final class PluginTypeUtil {
    @l_2
    public static final PayType typeOf(int type) {
        return PayType.Companion.fromCode(type);
    }

}
