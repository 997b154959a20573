/*
 * Holds two ints, of which only the second may change after construction.
 */
package app.render;

public final class MutableIntPair {

    public final int first;
    public int second;

    public MutableIntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
