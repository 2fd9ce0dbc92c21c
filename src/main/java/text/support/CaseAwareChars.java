/*
 * Compares two chars, optionally ignoring case, and converts a char to a String through
 * CharFormatter.
 */
package text.support;

class CaseAwareChars extends CharBase {

    public static final boolean charEquals(char c, char other, boolean ignoreCase) {
        if (c == other) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upper = Character.toUpperCase(c);
        char otherUpper = Character.toUpperCase(other);
        // The lower-case check on the upper-case forms also matches pairs whose upper-case forms
        // differ but whose lower-case forms agree.
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }

    public static String charToString(char c) {
        return CharFormatter.format(c);
    }

}
