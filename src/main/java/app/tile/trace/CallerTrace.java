package app.tile.trace;

import org.jetbrains.annotations.NotNull;

public final class CallerTrace {

	// Stack frame of the caller, located by the probe class name
	@NotNull
	public final StackTraceElement getTileCaller() {
		return StackTraces.findCaller(new Exception(), ServiceProbe.class.getSimpleName());
	}

	@NotNull
	public final StackTraceElement getProbeCaller() {
		// Same search as getTileCaller, but keyed by TileProbe's simple name.
		return StackTraces.findCaller(new Exception(), TileProbe.class.getSimpleName());
	}
}
