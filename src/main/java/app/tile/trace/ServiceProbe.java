/*
 * Empty marker class; CallerTrace passes its simple name to StackTraces.findCaller.
 */
package app.tile.trace;

public final class ServiceProbe {
}
