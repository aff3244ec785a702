package app.optin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

/**
 * Meta-annotation for annotation classes that mark opt-in requirements.
 *
 * <p>Replaced by {@code RequiresOptIn}.
 */
@Deprecated(
    message = "This annotation has been replaced by `@RequiresOptIn`",
    replaceWith = @ReplaceWith(
        expression = "RequiresOptIn", imports = "androidx.annotation.RequiresOptIn"
    )
)
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.ANNOTATION_CLASS)
public @interface LegacyRequiresOptIn {

  /**
   * The severity level, WARNING or ERROR; defaults to ERROR.
   */
  public Level level() default Level.ERROR;


  public enum Level {
    WARNING,
    ERROR
  }

}
