/*
 * Declares a source-only type-use annotation for Java and Kotlin whose constants name the allowed
 * flag values held in FlagValues. Each constant in the annotation copies a FlagValues value, so
 * the two must change together.
 */
package frame.net;

import org.jetbrains.annotations.NotNull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@kotlin.annotation.Target(allowedTargets = {
        kotlin.annotation.AnnotationTarget.TYPE, kotlin.annotation.AnnotationTarget.PROPERTY,
        kotlin.annotation.AnnotationTarget.TYPE_PARAMETER
})
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE_PARAMETER, ElementType.TYPE_USE})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface FlagType {
       int flagNone = FlagValues.valueNone;
       int flagFirst = FlagValues.valueFirst;
       int flagSecond = FlagValues.valueSecond;
       // The multi flags run from 257 to 261, apart from the 0 to 2 range above.
       int flagMultiA = FlagValues.valueExtA;
       int flagMultiB = FlagValues.valueExtB;
       int flagMultiC = FlagValues.valueExtC;
       int flagMultiD = FlagValues.valueExtD;
       int flagMultiE = FlagValues.valueExtE;
    // Fields in an annotation are implicitly public static final, so this is one shared FlagValues
    // instance.
    @NotNull FlagValues defaultValue = FlagValues.defaultInstance;
    // Holds only the constants and the shared instance.
    final class FlagValues {
        public static final int valueNone = 0;
        public static final int valueFirst = 1;
        public static final int valueSecond = 2;
        public static final int valueExtA = 257;
        public static final int valueExtB = 258;
        public static final int valueExtC = 259;
        public static final int valueExtD = 260;
        public static final int valueExtE = 261;
        public static final FlagValues defaultInstance = new FlagValues();
    }
}
