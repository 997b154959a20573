package app.version;

public abstract class VersionTriple implements Comparable {

    /**
     * Returns a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     * @param other the object to be compared
     */
    public int compareVersions(VersionTriple other) {
        if (getMajor() != other.getMajor())
            return getMajor() < other.getMajor() ? -1 : 1;
        if (getMinor() != other.getMinor())
            return getMinor() < other.getMinor() ? -1 : 1;
        // The patch difference is returned as is, so the result can exceed one, e.g. 1.2.7 against
        // 1.2.3 gives 4.
        return getPatch() - other.getPatch();
    }

    /**
     * Returns a negative integer, zero, or a positive integer as this object is less than,
     * equal to, or greater than the specified object.
     * @param other the object to be compared.
     */
    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not a VersionTriple.
        return compareVersions((VersionTriple) other);
    }

    /**
     * Determines whether this object is equal to another object.
     * @param other the object to be compared
     */
    @Override
    public boolean equals(Object other) {
        // Compares only the numbers, so different subclasses with the same numbers are equal.
        return other == this ||
                other instanceof VersionTriple &&
                        getMajor() == ((VersionTriple) other).getMajor() &&
                        getMinor() == ((VersionTriple) other).getMinor() &&
                        getPatch() == ((VersionTriple) other).getPatch();
    }

    /**
     * Returns a hash code for this object.
     */
    @Override
    public int hashCode() {
        // Packs the numbers by shifting, e.g. 1.2.3 gives 65536 + 512 + 3 = 66051. A minor or
        // patch above 255 overlaps its neighbour, but the result stays consistent with equals.
        return (getMajor() << 16) + (getMinor() << 8) + getPatch();
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public String toString() {
        // Uses the runtime class name, e.g. "Version [1,2,3]".
        return getClass().getSimpleName() + " [" + getMajor() + "," + getMinor() + "," + getPatch() + "]";
    }

    public abstract int getPatch();

    public abstract int getMinor();

    public abstract int getMajor();
}
