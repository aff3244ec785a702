/*
 * Declares an empty final class that has no fields, methods or behaviour.
 */
package app.future;

public final class EmptyHolder {}
