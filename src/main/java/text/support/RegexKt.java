/*
 * Finds the next regex match from a start index and converts match and group bounds into IntRange
 * values. The public access$ methods only forward to the three private helpers.
 */
package text.support;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public final class RegexKt {

    public static final MatchHolder access$findMatch(Matcher matcher, int from, CharSequence input) {
        return findMatch(matcher, from, input);
    }

    public static final kotlin.ranges.IntRange access$matchRange(MatchResult matchResult) {
        return matchRange(matchResult);
    }

    public static final kotlin.ranges.IntRange access$groupRange(MatchResult matchResult, int groupIndex) {
        return groupRange(matchResult, groupIndex);
    }

    // Null when nothing matches at or after the given index.
    private static final MatchHolder findMatch(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher and searches from that index; it throws
        // IndexOutOfBoundsException if from is negative or beyond the input length. MatcherMatch
        // receives this same Matcher object.
        return !matcher.find(from) ? null : new MatcherMatch(matcher, input);
    }

    private static final kotlin.ranges.IntRange matchRange(MatchResult matchResult) {
        // until makes the end exclusive: start 2 and end 5 give 2..4, and an empty match at 3
        // gives an empty range.
        return kotlin.ranges.RangesKt.until(matchResult.start(), matchResult.end());
    }

    private static final kotlin.ranges.IntRange groupRange(MatchResult matchResult, int groupIndex) {
        // A group that took no part in the match has start and end of -1, so until(-1, -1) yields
        // an empty range.
        return kotlin.ranges.RangesKt.until(matchResult.start(groupIndex), matchResult.end(groupIndex));
    }

}
