package app.version;

/**
 * Represents a range of versions. Note that it doesn't specify whether both
 * ends are inclusive or exclusive.
 */
public abstract class VersionRange {
    public final VersionTriple from;
    public final VersionTriple to;

    /**
     * Both ends are copied into new Version objects, detached from the triples passed in.
     */
    protected VersionRange(VersionTriple from, VersionTriple to) {
        this.from = new Version(from);
        this.to = new Version(to);
    }

    public abstract String getLabel();
}
