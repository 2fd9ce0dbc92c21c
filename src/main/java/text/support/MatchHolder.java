/*
 * One regex match, with a way to step to the next.
 */
package text.support;

public interface MatchHolder {

    kotlin.ranges.IntRange getRange();

    String getValue();

    MatchSequence getGroups();

    // Null when nothing matches after this match.
    MatchHolder next();
}
