/*
 * Turns one char into a string of length one.
 */
package text.support;

final class CharFormatter {

    static String format(char c) {
        return String.valueOf(c);
    }

}
