/*
 * Declares an annotation with no members that Java and Kotlin code can place on types, fields,
 * methods, parameters, constructors, locals and other annotations. CLASS and BINARY retention
 * record it in class files without keeping it for runtime reflection.
 */
package valmero;

import kotlin.Deprecated;
import kotlin.SinceKotlin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ERROR deprecation level makes any Kotlin use of this annotation fail to compile. The Kotlin
 * targets also allow properties, their accessors and type aliases.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.MustBeDocumented
@kotlin.annotation.Target(allowedTargets = {
        kotlin.annotation.AnnotationTarget.CLASS,
        kotlin.annotation.AnnotationTarget.ANNOTATION_CLASS,
        kotlin.annotation.AnnotationTarget.PROPERTY,
        kotlin.annotation.AnnotationTarget.FIELD,
        kotlin.annotation.AnnotationTarget.LOCAL_VARIABLE,
        kotlin.annotation.AnnotationTarget.VALUE_PARAMETER,
        kotlin.annotation.AnnotationTarget.CONSTRUCTOR,
        kotlin.annotation.AnnotationTarget.FUNCTION,
        kotlin.annotation.AnnotationTarget.PROPERTY_GETTER,
        kotlin.annotation.AnnotationTarget.PROPERTY_SETTER,
        kotlin.annotation.AnnotationTarget.TYPEALIAS
})
@SinceKotlin(version = "1.8")
@Deprecated(
        message = "", level = kotlin.DeprecationLevel.ERROR
)
public @interface Metadata {}
