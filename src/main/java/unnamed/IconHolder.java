package unnamed;

/**
 * Interface for objects that provide an icon URL.
 */
public interface IconHolder {
    /**
     * @return a URI string representing the internet-hosted icon for this object.
     */
    @Deprecated
    String getIconUrl();
}
