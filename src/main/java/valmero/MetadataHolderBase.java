/*
 * Declares an empty abstract base class with no members.
 */
package valmero;

public abstract class MetadataHolderBase {}
