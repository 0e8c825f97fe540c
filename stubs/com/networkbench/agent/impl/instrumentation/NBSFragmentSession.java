// Stand-in for the Tingyun APM agent (com.networkbench, not served): no-op instrumentation hooks.
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateViewBegin(String name, String cls, Object container) {
    }

    public static void fragmentOnCreateViewEnd(String name, String cls) {
    }

    public static void fragmentOnCreateEnd(String name) {
    }

    public static void fragmentSessionResumeBegin(String name, String cls) {
    }

    public static void fragmentSessionResumeEnd(String name, String cls) {
    }

    public static void fragmentStartEnd(String name, String cls) {
    }

    public static void setUserVisibleHint(boolean visible, String name) {
    }

    public void fragmentSessionPause(String name, Object fragment) {
    }

    public void fragmentSessionStarted(String name, String cls, Object fragment) {
    }
}
