/*
 * Hides device details of data sources from apps that do not own them. The package that the
 * current thread serves is held per thread. anonymize returns the source unchanged when
 * isTrustedCaller returns true or the source's app package equals that package. Otherwise it
 * rebuilds the source, replacing its device's manufacturer, model and uid with hashes salted by
 * the caller's package. setCurrentPackage must run on the same thread before anonymize for the
 * package check to apply.
 */
package unnamed;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Device;

public class DataSourceAnonymizer {
    /**
     * ThreadLocal, so each thread sees only the package it set; an unset value reads as null.
     */
    private static final ThreadLocal<String> currentPackage = new ThreadLocal<>();

    /**
     * Sets the package of the app that the current thread serves; until then every caller is
     * trusted.
     */
    public static void setCurrentPackage(String packageName) {
        currentPackage.set(packageName);
    }

    public static DataSource anonymize(DataSource dataSource) {
        // don't anonymize for trusted callers or if the
        // data source belongs to the caller.
        String packageName = currentPackage.get();
        // isTrustedCaller is checked first. With no package set it returns true, which also keeps
        // packageName.equals from running on null.
        if (!isTrustedCaller() && !packageName.equals(dataSource.getAppPackageName())) {
            return rebuildDataSource(dataSource);
        }
        return dataSource;
    }

    private static Device anonymizeDevice(Device device) {
        // Type and platform type are kept; only the three identifying strings are hashed.
        return new Device(anonymizeString(device.getManufacturer()), anonymizeString(device
                .getModel()), anonymizeString(device.getUid()), device.getType(), device.getPlatformType());
    }

    /**
     * Uses the current thread's package, so the same value hashes differently for different
     * packages; with no package set, the input comes back unchanged.
     */
    public static String anonymizeString(String string) {
        return hashWithPackage(string, currentPackage.get());
    }

    // Hashes the string's bytes followed by the package name's bytes.
    private static String hashWithPackage(String data, String packageName) {
        // If either input is null, the data is returned as is, so a null device field stays null.
        if (data != null && packageName != null) {
            byte[] dataBytes = data.getBytes();
            byte[] packageBytes = packageName.getBytes();
            // Example: data "ab" (2 bytes) and package "x.y" (3 bytes) give a 5-byte buffer, with
            // bytes 0–1 from the data and 2–4 from the package. getBytes uses the platform default
            // charset.
            byte[] buffer = new byte[(dataBytes.length + packageBytes.length)];

            System.arraycopy(dataBytes, 0, buffer, 0, dataBytes.length);
            System.arraycopy(packageBytes, 0, buffer, dataBytes.length, packageBytes.length);
            // Integer.toHexString renders the int as unsigned hex without leading zeros.
            return Integer.toHexString(HashUtils.hash(buffer, 0, buffer.length, 0));
        }
        return data;
    }

    public static boolean isTrustedCaller() {
        String packageName = currentPackage.get();
        // Returns true when nothing is set on this thread, or when the package starts with the
        // "com.google" prefix.
        return packageName == null || packageName.startsWith("com.google");
    }

    private static DataSource rebuildDataSource(DataSource dataSource) {
        Device device = null;
        // A source with no device keeps a null device.
        if (dataSource.getDevice() != null) {
            device = anonymizeDevice(dataSource.getDevice());
        }
        // Copies the data type, name, type, hasApp and stream name; the app package name is not
        // set on the builder.
        return new DataSource.Builder()
                .setDataType(dataSource.getDataType())
                .setName(dataSource.getName())
                .setType(dataSource.getType())
                .setDevice(device)
                .setHasApp(dataSource.hasApp())
                .setStreamName(dataSource.getStreamName()).build();
    }
}
