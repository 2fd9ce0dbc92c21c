/*
 * Public static entry points that forward char casing, code-point width and char-to-String calls
 * to the CharBase and CaseAwareChars helpers.
 */
package text.support;

import java.util.Locale;

public final class CharStringsKt extends CaseAwareChars {

    public static String upperCase(char c, Locale locale) {
        return CharBase.upperCase(c, locale);
    }

    public static int charWidth(int codePoint) {
        return CharBase.charWidth(codePoint);
    }

    public static String charToString(char c) {
        return CaseAwareChars.charToString(c);
    }

}
