package text.support;

public interface MatchHolder {

    kotlin.ranges.i_2 getRange();

    String getValue();

    MatchSequence getGroups();

    // Null when nothing matches after this match.
    MatchHolder next();
}
