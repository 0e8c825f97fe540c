/*
 * A two-argument Kotlin function that unboxes an Integer and a Boolean, ignores both, and returns
 * Unit.
 */
package homefactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class BooleanFlagHandler implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        ((Boolean) obj2).booleanValue();
        return Unit.INSTANCE;
    }
}
