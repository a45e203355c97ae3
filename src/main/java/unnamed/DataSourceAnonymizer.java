package unnamed;

import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.Device;

public class DataSourceAnonymizer {
    private static final ThreadLocal<String> currentPackage = new ThreadLocal<>();

    public static DataSource anonymize(DataSource dataSource) {
        // don't anonymize for trusted callers or if the
        // data source belongs to the caller.
        String packageName = currentPackage.get();
        if (!isTrustedCaller() && !packageName.equals(dataSource.e())) {
            return rebuildDataSource(dataSource);
        }
        return dataSource;
    }

    private static Device anonymizeDevice(Device device) {
        return new Device(anonymizeString(device.a()), anonymizeString(device
                .b()), anonymizeString(device.c()), device.d(), device.e());
    }

    public static String anonymizeString(String string) {
        return hashWithPackage(string, currentPackage.get());
    }

    // Hashes the string together with the package name; lengths are taken in characters.
    private static String hashWithPackage(String data, String packageName) {
        if (data != null && packageName != null) {
            byte[] buffer = new byte[(data.length() + packageName.length())];

            System.arraycopy(data.getBytes(), 0, buffer, 0, data.length());
            System.arraycopy(packageName.getBytes(), 0, buffer, data.length(), packageName.length());
            return Integer.toHexString(HashUtils.hash(buffer, 0, buffer.length, 0));
        }
        return data;
    }

    public static boolean isTrustedCaller() {
        String packageName = currentPackage.get();
        return packageName == null || packageName.startsWith("com.google");
    }

    private static DataSource rebuildDataSource(DataSource dataSource) {
        Device device = null;
        if (dataSource.g() != null) {
            device = anonymizeDevice(dataSource.g());
        }
        return new DataSource.a()
                .a(dataSource.a())
                .a(dataSource.d())
                .a(dataSource.c())
                .a(device)
                .a(dataSource.f())
                .c(dataSource.h()).a();
    }
}
