package unnamed;

/**
 * Finds a generated resource id by its package, type and name.
 */
public class ResourceUtils {
    /**
     * Reads the field name of class packageName.R.type. Returns 0 when there is none.
     */
    public static int getResourceId(String packageName, String type, String name) {
        try {
            return Class.forName(packageName + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
