/*
 * Tests RegexKt.access$findMatch, which searches a Matcher from a start index. It returns null
 * when nothing is found. Otherwise it returns a MatchHolder with the value, an inclusive range,
 * one MatchPart per group, and a next() that continues the search.
 */
package text.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.junit.Test;

public class RegexKtTest {

    @Test
    public void findsTheMatchAtOrAfterTheIndexWithItsGroupsAndTheNext() {
        String input = "a1 b22 c333";
        // Starting at index 1 skips a1. The match b22 spans indices 3 to 5, and the range's last
        // index is inclusive.
        MatchHolder match = RegexKt.access$findMatch(Pattern.compile("([a-z])(\\d+)").matcher(input), 1, input);

        assertEquals("b22", match.getValue());
        assertEquals(3, match.getRange().getFirst());
        assertEquals(5, match.getRange().getLast());
        // Group 0 is the whole match, followed by each capture group in order: the letter b at
        // 3..3 and the digits 22 at 4..5.
        Iterator<MatchPart> groups = match.getGroups().iterator();
        assertEquals("b22", groups.next().value);
        assertEquals(3, groups.next().range.getLast());
        MatchPart digits = groups.next();
        assertEquals("22", digits.value);
        assertEquals(4, digits.range.getFirst());

        // next() resumes after b22 and finds c333 at 7. After the last match it gives null.
        MatchHolder next = match.next();
        assertEquals("c333", next.getValue());
        assertEquals(7, next.getRange().getFirst());
        assertNull(next.next());
    }

    @Test
    public void noMatchGivesNullAndAnAbsentGroupIsNull() {
        String input = "abc";
        assertNull(RegexKt.access$findMatch(Pattern.compile("\\d").matcher(input), 0, input));

        MatchHolder match = RegexKt.access$findMatch(Pattern.compile("a(x)?").matcher(input), 0, input);
        Iterator<MatchPart> groups = match.getGroups().iterator();
        groups.next();
        // On abc the optional group (x) takes no part, so its entry is present in the groups but
        // null.
        assertNull(groups.next());
    }
}
