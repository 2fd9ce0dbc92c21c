/*
 * VersionParser creates it with resolved set to true; both fields are final and set only by the
 * constructor.
 */
package version;

/**
 * The install service's version as read from it: resolved is false, with an empty version, when it could not be read.
 */
public final class ResolveResult {
    public final boolean resolved;
    public final String version;

    public ResolveResult(boolean resolved, String version) {
        this.resolved = resolved;
        this.version = version;
    }
}
