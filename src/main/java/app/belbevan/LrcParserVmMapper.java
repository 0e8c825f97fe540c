/*
 * Kotlin one-argument function that casts its argument to LrcInfo and returns getContent();
 * another type throws ClassCastException.
 */
package app.belbevan;

import kotlin.jvm.functions.Function1;

import com.ks.belvabex.course.model.bean.LrcInfo;

public final class LrcParserVmMapper implements Function1 {
    public LrcParserVmMapper() {}

    @Override
    public final Object invoke(Object lrcInfo) {
        return ((LrcInfo) lrcInfo).getContent();
    }

    public LrcParserVmMapper(int i) {}
}
