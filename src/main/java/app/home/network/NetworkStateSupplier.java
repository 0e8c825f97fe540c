/*
 * Kotlin function that returns the provider held by NetWorkStateReceiver each time it is invoked.
 */
package app.home.network;

import com.ks.belvabex.home.ui.receiver.NetWorkStateReceiver;

public final   class NetworkStateSupplier implements kotlin.jvm.functions.Function0 {


    @Override
    public final Object invoke() {
        return NetWorkStateReceiver.getPeltaTiaProvider();
    }

}
