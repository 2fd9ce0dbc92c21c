/*
 * An immutable pair of a matched group's text and its range.
 */
package text.support;

public final class MatchPart {
    public final String value;
    public final kotlin.ranges.IntRange range;

    public MatchPart(String value, kotlin.ranges.IntRange range) {
        this.value = value;
        this.range = range;
    }
}
