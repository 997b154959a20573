package app.version;

/**
 * Represents a range of versions with an attached label.
 */
public class LabeledVersionRange extends VersionRange {
    private final String label;

    public LabeledVersionRange(VersionTriple left, VersionTriple right, String label) {
        super(left, right);
        // The label is kept as given. The superclass copies both ends.
        this.label = label;
    }

    @Override
    public String getLabel() {
        return label;
    }
}
