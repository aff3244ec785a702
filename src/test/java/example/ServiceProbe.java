package example;

import app.tile.trace.CallerTrace;

/** A caller whose simple name is the one CallerTrace.getTileCaller looks for. */
public class ServiceProbe {
    public StackTraceElement whoCalls() {
        return new CallerTrace().getTileCaller();
    }
}
