package app.lazy;

import java.util.Objects;
import java.io.Serializable;

/**
 * Immutable pair of two values. Either value may be null.
 */
public final class Pair2 implements Serializable {
    private final Object first;
    private final Object second;

    public Pair2(Object first, Object second) {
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
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 tuples = (Pair2) obj;
        return Objects.equals(this.first, tuples.first) && Objects.equals(this.second, tuples.second);
    }

    public int hashCode() {
        Object obj = this.first;
        int secondHash = 0;
        // Null members hash as 0. The hash is first times 31 plus second, e.g. (1, 2) gives 31 + 2
        // = 33.
        int result = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.second;
        if (obj2 != null) {
            secondHash = obj2.hashCode();
        }
        return result + secondHash;
    }

    public String toString() {
        // Renders as "(first, second)", and null members print as null.
        return "(" + this.first + ", " + this.second + ')';
    }
}
