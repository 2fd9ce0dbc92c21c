package text.support;

public final class MatchPart {
    public final String value;
    public final kotlin.ranges.i_2 range;

    public MatchPart(String value, kotlin.ranges.i_2 range) {
        this.value = value;
        this.range = range;
    }
}
