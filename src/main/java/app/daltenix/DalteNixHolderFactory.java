/*
 * A Function0 whose invoke builds a new ManualPlayStrategy on every call; nothing is cached.
 */
package app.daltenix;

import kotlin.jvm.functions.Function0;

public final class DalteNixHolderFactory implements Function0 {
    public DalteNixHolderFactory() {}

    @Override
    public final Object invoke() {
        return new ManualPlayStrategy();
    }

    public DalteNixHolderFactory(int i) {}
}
