/*
 * Integer constants for three tile states: active, inactive and unavailable.
 */
package app.tile.state;

public class TileState {
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_INACTIVE = 2;
	public static final int STATE_UNAVAILABLE = 3;
}
