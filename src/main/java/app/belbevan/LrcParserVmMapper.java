package app.belbevan;

import kotlin.jvm.functions.Function1;

import com.ks.belvabex.course.model.bean.LrcInfo;

public final class LrcParserVmMapper implements Function1 {
    public LrcParserVmMapper() {}

    @Override
    public final Object invoke(Object obj) {
        return ((LrcInfo) obj).getContent();
    }

    // The argument is ignored.
    public LrcParserVmMapper(int i) {}
}
