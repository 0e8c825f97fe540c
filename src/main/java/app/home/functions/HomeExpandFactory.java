/*
 * Function0 that defers HomeGalteRo.createSkeletonHelper and returns its result unchanged each
 * time invoke is called.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeGalteRo;

import kotlin.jvm.functions.Function0;

public final class HomeExpandFactory implements Function0 {

    @Override
    public final Object invoke() {
        return HomeGalteRo.createSkeletonHelper();
    }

}
