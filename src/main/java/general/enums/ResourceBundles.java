/*
 * getBundleName returns the base name fixed at construction; ERRORS, the only constant, gives
 * "errors".
 */
package general.enums;

/**
 * Message bundles under resources/properties/ on the class path.
 */
public enum ResourceBundles {

    ERRORS("errors");

    private final String bundleName;

    ResourceBundles(String bundleName) {
        this.bundleName = bundleName;
    }

    public String getBundleName() {
        return bundleName;
    }
}
