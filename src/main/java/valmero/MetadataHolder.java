/*
 * A final class with no members of its own; it cannot be subclassed.
 */
package valmero;

public final class MetadataHolder extends MetadataHolderBase {}
