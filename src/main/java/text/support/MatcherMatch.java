/*
 * Wraps a java.util.regex Matcher that stands on one match and gives its text, range and groups.
 * next does not move this matcher: it builds a fresh matcher over the same input and asks RegexKt
 * to search it from the computed position. Each match therefore keeps its own state, and one match
 * can be read after the next has been found.
 */
package text.support;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

final class MatcherMatch implements MatchHolder {
    private final Matcher matcher;
    private final CharSequence input;

    MatcherMatch(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    @Override
    public kotlin.ranges.IntRange getRange() {
        return RegexKt.access$matchRange(matcher);
    }

    @Override
    public String getValue() {
        return matcher.group();
    }

    // Group 0 is the whole match; a group that took no part in it is null.
    @Override
    public MatchSequence getGroups() {
        List<MatchPart> parts = new ArrayList<>();
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String value = matcher.group(i);
            // A null entry keeps the positions in step, so index i always holds group i.
            parts.add(value == null ? null : new MatchPart(value, RegexKt.access$groupRange(matcher, i)));
        }
        return new Groups(parts);
    }

    // An empty match moves on one char so that the search does not stay in place.
    @Override
    public MatchHolder next() {
        // Example: after an empty match at 3 the search resumes at 4; after "ab" from 3 to 5 it
        // resumes at 5.
        int from = matcher.end() + (matcher.end() == matcher.start() ? 1 : 0);
        // from may equal the input length, so an empty match at the very end can still be found;
        // any greater position ends the matches with null.
        return from <= input.length() ? RegexKt.access$findMatch(matcher.pattern().matcher(input), from, input) : null;
    }

    /**
     * Size and iteration come from the list; every other Collection method uses
     * AbstractCollection's defaults built on these two.
     */
    private static final class Groups extends AbstractCollection<MatchPart> implements MatchSequence {
        private final List<MatchPart> parts;

        Groups(List<MatchPart> parts) {
            this.parts = parts;
        }

        @Override
        public Iterator<MatchPart> iterator() {
            return parts.iterator();
        }

        @Override
        public int size() {
            return parts.size();
        }
    }
}
