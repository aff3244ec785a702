package valmero;

import kotlincore.Deprecated;
import kotlincore.SinceKotlin;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER,
        ElementType.CONSTRUCTOR, ElementType.LOCAL_VARIABLE, ElementType.ANNOTATION_TYPE})
@annotationtypes.Retention2(annotationtypes.AnnotationRetention.BINARY)
@annotationtypes.MustBeDocumented
@annotationtypes.Target2(allowedTargets = {
        annotationtypes.AnnotationTarget.CLASS,
        annotationtypes.AnnotationTarget.ANNOTATION_CLASS,
        annotationtypes.AnnotationTarget.PROPERTY,
        annotationtypes.AnnotationTarget.FIELD,
        annotationtypes.AnnotationTarget.LOCAL_VARIABLE,
        annotationtypes.AnnotationTarget.VALUE_PARAMETER,
        annotationtypes.AnnotationTarget.CONSTRUCTOR,
        annotationtypes.AnnotationTarget.FUNCTION,
        annotationtypes.AnnotationTarget.PROPERTY_GETTER,
        annotationtypes.AnnotationTarget.PROPERTY_SETTER,
        annotationtypes.AnnotationTarget.TYPEALIAS
})
@SinceKotlin(version = "1.8")
@Deprecated(
        level = Deprecated.DeprecationLevel.ERROR
)
public @interface Metadata {}
