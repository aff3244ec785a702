/*
 * Holds no members, and is final so it cannot be subclassed.
 */
package app.hider.helper;

public final class AppConstants {
}
