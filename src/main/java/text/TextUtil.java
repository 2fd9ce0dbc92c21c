/*
 * Joins two strings; a null argument appears as "null" in the result.
 */
package text;

public final class TextUtil {

    public static String combine(String first, String second) {
        return first + second;
    }
}
