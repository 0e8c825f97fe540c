/*
 * Function1 that casts its argument to ClickParams, forwards it to
 * HomePlanAudioFragment.reportClick and returns the result; an argument of any other type throws
 * ClassCastException.
 */
package app.home.functions;

import com.ks.belvabex.base.bean.common.ClickParams;
import com.ks.belvabex.home.ui.fragment.HomePlanAudioFragment;

import kotlin.jvm.functions.Function1;

public final class HomePlanAudioClickHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        return HomePlanAudioFragment.reportClick((ClickParams) p1);
    }

}
