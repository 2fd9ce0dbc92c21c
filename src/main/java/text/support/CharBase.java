/*
 * upperCase can give more than one char, e.g. 'ß' gives "SS"; charWidth is 2 for supplementary
 * code points and 1 otherwise.
 */
package text.support;

import java.util.Locale;

class CharBase {

    public static String upperCase(char c, Locale locale) {
        return String.valueOf(c).toUpperCase(locale);
    }

    public static int charWidth(int codePoint) {
        return Character.charCount(codePoint);
    }

}
