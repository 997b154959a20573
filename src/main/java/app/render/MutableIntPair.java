package app.render;

/**
 * Only second can change after construction.
 */
public final class MutableIntPair {

    public final int first;
    public int second;

    public MutableIntPair(int value, int value2) {
        first = value;
        second = value2;
    }
}
