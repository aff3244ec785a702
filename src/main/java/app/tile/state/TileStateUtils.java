/*
 * Empty final class that declares no fields or methods.
 */
package app.tile.state;

public final class TileStateUtils {
}
