/*
 * Declares a name-carrying annotation for fields only, for both Java and Kotlin, kept at runtime
 * so reflection can read name().
 */
package app.fieldmeta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

/**
 * 运行时保留的字段注解，携带一个名称。
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
public @interface FieldAnnotation {
    /**
     * A field annotated without an explicit name gets this fixed warning text as its name.
     */
    String name() default "尽量不要修改，此值，否则可能导致其它地方路由跳转异常";

}
