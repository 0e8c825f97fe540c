/*
 * Function1 that casts its argument to String and passes it to HomePersonFragment.openServiceWeb,
 * returning the result; null passes the cast.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePersonFragment;

import kotlin.jvm.functions.Function1;

public final class HomePersonNameHandler implements Function1{
    @Override
    public final Object invoke(Object obj){
        return HomePersonFragment.openServiceWeb((String) obj);
    }
}
