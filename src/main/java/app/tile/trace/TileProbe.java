/*
 * Empty marker class; CallerTrace.getProbeCaller passes its simple name to StackTraces.findCaller.
 */
package app.tile.trace;

public final class TileProbe {
}
