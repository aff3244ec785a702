package app.tile.trace;

import org.jetbrains.annotations.NotNull;

import java.util.NoSuchElementException;

public final class StackTraces {
	/**
	 * The first frame of the throwable's stack whose class has the probe's simple name.
	 */
	@NotNull
	public static StackTraceElement findCaller(@NotNull Throwable throwable, @NotNull String probeSimpleName) {
		for (StackTraceElement frame : throwable.getStackTrace()) {
			String className = frame.getClassName();
			if (className.substring(className.lastIndexOf('.') + 1).equals(probeSimpleName)) {
				return frame;
			}
		}
		throw new NoSuchElementException(probeSimpleName);
	}
}
