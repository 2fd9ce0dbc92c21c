package kotlin.ranges;

/**
 * Stand-in for the shrunk Kotlin runtime's range functions.
 */
public final class m_2 {

    // The range from start up to, not including, endExclusive.
    public static i_2 j(int start, int endExclusive) {
        return new i_2(start, endExclusive - 1);
    }
}
