/*
 * A concrete VersionTriple that keeps the three numbers in public final fields, which the getters
 * return.
 */
package app.version;

/**
 * Represents a version made of major, minor and patch numbers.
 */
public class Version extends VersionTriple {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    @Override
    public final int getPatch() {
        return patch;
    }

    @Override
    public final int getMinor() {
        return minor;
    }

    @Override
    public final int getMajor() {
        return major;
    }

    /**
     * Copies the three numbers from any VersionTriple, so the new Version does not depend on later
     * reads of the source.
     */
    public Version(VersionTriple triple){
        major=triple.getMajor();
        minor=triple.getMinor();
        patch=triple.getPatch();
    }
}
