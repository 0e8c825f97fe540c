/*
 * Class with no state that exposes one shared INSTANCE, though its public constructor still allows
 * more.
 */
package app.order;

public final class SharedHolder {
    public SharedHolder() {}

    /** 单例 */
    public static final SharedHolder INSTANCE = new SharedHolder();
}
