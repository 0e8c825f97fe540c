/*
 * Declares a source-retained marker annotation (for both Java and Kotlin) that carries a set of
 * int constants, and repeats every constant with the same value in the nested Constants class,
 * reachable through HOLDER or Constants.instance.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;


@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.SOURCE)
public @interface PopupFlags {
    public static final Constants HOLDER = Constants.instance;

    /**
     * Each value is a multiple of 256 plus 0, 1 or 2: 256–258, 512–514, 768–769 and 1024–1025.
     */
    public static final int FLAG_A = 256;
    public static final int FLAG_B = 257;
    public static final int FLAG_C = 258;
    public static final int FLAG_D = 512;
    public static final int FLAG_E = 513;
    public static final int FLAG_F = 514;
    public static final int FLAG_G = 768;
    public static final int FLAG_H = 769;
    public static final int FLAG_I = 1024;
    public static final int FLAG_J = 1025;


    /**
     * Holds the same ten values as the annotation, so a change to one set must be made in the
     * other too.
     */
    public static final class Constants {
        public static final Constants instance = new Constants();

        public static final int FLAG_A = 256;
        public static final int FLAG_B = 257;
        public static final int FLAG_C = 258;
        public static final int FLAG_D = 512;
        public static final int FLAG_E = 513;
        public static final int FLAG_F = 514;
        public static final int FLAG_G = 768;
        public static final int FLAG_H = 769;
        public static final int FLAG_I = 1024;
        public static final int FLAG_J = 1025;
    }
}
