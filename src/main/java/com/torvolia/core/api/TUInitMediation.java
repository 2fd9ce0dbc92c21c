/*
 * Gives the networks' init managers static readers that turn loosely typed extras-map values into
 * strings and doubles, with defaults for absent keys.
 */
package com.torvolia.core.api;

import java.util.Map;

/**
 * The base of the networks' init managers, with the readers of the values in their extras maps.
 */
public abstract class TUInitMediation {

    // The value under key as a String, null when the map has none.
    public static String getStringFromMap(Map<String, Object> map, String key) {
        Object value = map.get(key);
        return value == null ? null : value.toString();
    }

    // The value under key as a double (a number or its text), 0 when the map has none.
    public static double getDoubleFromMap(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // A key that maps to null reads the same as a missing key. Text that is not a number
        // throws NumberFormatException. For example, the Integer 5 reads as 5.0 and the string
        // "1.5" reads as 1.5.
        return value == null ? 0 : Double.parseDouble(value.toString());
    }
}
