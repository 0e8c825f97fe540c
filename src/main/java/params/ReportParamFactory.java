package params;

import java.util.HashMap;

/** A parameter map for a report or request, started from two key/value pairs. */
public final class ReportParamFactory {
    private ReportParamFactory() {
    }

    public static HashMap<String, String> create(String key1, String value1, String key2, String value2) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
