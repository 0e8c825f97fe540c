/*
 * A no-argument Kotlin function that returns PeltaTiaProviderImpl.createPetRepository() on each
 * call.
 */
package peltatia;

import kotlin.jvm.functions.Function0;
import com.ks.belvabex.course.delegate.PeltaTiaProviderImpl;

public final /* synthetic */ class PeltaTiaSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return PeltaTiaProviderImpl.createPetRepository();
    }
}
