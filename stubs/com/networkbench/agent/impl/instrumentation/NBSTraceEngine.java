// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op instrumentation hooks.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracingInFragment(String name) {
    }
}
