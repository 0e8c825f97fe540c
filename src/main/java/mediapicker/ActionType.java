/*
 * Groups the picker's action codes: none is 0, and select, preview, crop and compress run from
 * 0x101 to 0x104. A nested holder class repeats them as public static fields and exposes one
 * shared default instance.
 */
package mediapicker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * With SOURCE retention the annotation is dropped at compile time, so only its int constants
 * remain usable.
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ActionType {
    int ACTION_NONE = 0;
    int ACTION_SELECT = 0x101;
    int ACTION_PREVIEW = 0x102;
    int ACTION_CROP = 0x103;
    int ACTION_COMPRESS = 0x104;
    ActionTypeValues DEFAULT_ACTION = ActionTypeValues.DEFAULT_INSTANCE;

    final class ActionTypeValues {

        public static final int VALUE_NONE = 0;
        public static final int VALUE_SELECT = ACTION_SELECT;
        public static final int VALUE_PREVIEW = ACTION_PREVIEW;
        public static final int VALUE_CROP = ACTION_CROP;
        public static final int VALUE_COMPRESS = ACTION_COMPRESS;


        public static final ActionTypeValues DEFAULT_INSTANCE = new ActionTypeValues();

        public ActionTypeValues() {
        }
    }
}
