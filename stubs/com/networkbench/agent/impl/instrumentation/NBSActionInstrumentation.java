// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op instrumentation hooks.
package com.networkbench.agent.impl.instrumentation;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(android.view.View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
