// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op instrumentation hooks.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {
    public static void attachBaseContextBeginIns(android.content.Context base) {
    }

    public static void attachBaseContextEndIns() {
    }

    public static void applicationCreateBeginIns() {
    }

    public static void applicationCreateEndIns() {
    }
}
