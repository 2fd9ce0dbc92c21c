/*
 * Checks CharStringsKt's character helpers: equality with and without ignoring case, upper-casing
 * for a given locale, conversion to String, and width.
 */
package text.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class CharStringsKtTest {

    @Test
    public void charsCompareAndConvertFromTheirInput() {
        assertTrue(CharStringsKt.charEquals('a', 'a', false));
        assertFalse(CharStringsKt.charEquals('a', 'A', false));
        assertTrue(CharStringsKt.charEquals('a', 'A', true));
        assertFalse(CharStringsKt.charEquals('a', 'b', true));

        assertEquals("I", CharStringsKt.upperCase('i', Locale.ENGLISH));
        // In the Turkish locale, i upper-cases to the dotted capital U+0130, so upperCase must
        // honour its Locale argument.
        assertEquals("\u0130", CharStringsKt.upperCase('i', new Locale("tr")));
        assertEquals("x", CharStringsKt.charToString('x'));
        assertEquals(1, CharStringsKt.charWidth('a'));
        assertEquals(2, CharStringsKt.charWidth(0x1F600));
    }
}
