/*
 * decode hands back its value argument just as it was given.
 */
package strings;

/**
 * The code hides its strings; they stay hidden: this hands back the string it was given.
 */
public final class StringDecoder {

    public static String decode(String value, String key) {
        return value;
    }
}
