// Stand-in for the private huanglib library: builds the parameter maps sent by Retrofit.
package com.lgh.huanglib.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class CollectionsUtils {

    /**
     * Alternating keys and values to a form map; a null value is sent as an empty string.
     */
    public static Map<String, String> changeMapToNet(String... keyValues) {
        if (keyValues.length % 2 != 0) {
            throw new IllegalArgumentException("keys and values must come in pairs");
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    public static Map<Object, Object> generateMap(String key, Object value) {
        Map<Object, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
