/*
 * Holds fixed default course data: one product result and one level result, each built once as a
 * static instance that its getter returns on every call, so all callers share the same objects.
 */
package app.course;

import com.ks.belvabex.base.bean.course.LevelInfo;
import com.ks.belvabex.base.bean.course.LevelResult;
import com.ks.belvabex.base.bean.course.ProductResult;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public final class CourseDefaults {

    @NotNull
    public static final ProductResult product = new ProductResult(0, 1);
    @NotNull
    public static final LevelResult levelResult = new LevelResult(0, CollectionsKt.listOf(new LevelInfo[]{new LevelInfo(0, "L1", 0, 1, 0), new LevelInfo(1, "L2", 1, 1, 0), new LevelInfo(2, "L3", 2, 0, 0), new LevelInfo(3, "L1-L3", 3, 0, 0), new LevelInfo(4, "L1-L4", 4, 1, 0), new LevelInfo(5, "L5", 5, 1, 0)}));

    @NotNull
    public static final ProductResult getProduct() {
        return product;
    }

    @NotNull
    public static final LevelResult getLevelResult() {
        return levelResult;
    }
}
