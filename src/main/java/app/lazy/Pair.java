/*
 * An immutable, serializable holder of two values with value equality. getFirst and component1
 * return the same field, as do getSecond and component2.
 */
package app.lazy;

import java.util.Objects;
import java.io.Serializable;

public final class Pair implements Serializable {
    private final Object first;
    private final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final Object getFirst() {
        return this.first;
    }

    public final Object getSecond() {
        return this.second;
    }

    public final Object component1() {
        return this.first;
    }

    public final Object component2() {
        return this.second;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses Objects.equals, so null components compare equal to null.
        return obj instanceof Pair other
                && Objects.equals(this.first, other.first) && Objects.equals(this.second, other.second);
    }

    public int hashCode() {
        // Null components hash as 0, and the order matters: with component hashes 1 and 2,
        // Pair(a,b) gives 33 but Pair(b,a) gives 63.
        return Objects.hashCode(this.first) * 31 + Objects.hashCode(this.second);
    }

    public String toString() {
        // Prints as "(a, b)", and a null component prints as null.
        return "(" + this.first + ", " + this.second + ')';
    }
}
