package kotlin.ranges;

/**
 * Stand-in for the shrunk Kotlin runtime's int range: the ints from first to last, both included.
 */
public final class i_2 {
    private final int first;
    private final int last;

    public i_2(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public int getFirst() {
        return first;
    }

    public int getLast() {
        return last;
    }
}
