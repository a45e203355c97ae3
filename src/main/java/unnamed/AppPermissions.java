package unnamed;

/**
 * Permission names used by this app.
 */
public final class AppPermissions {

    public static final class MapPermissions {
        /**
         * The full permission name, scoped under the app's package.
         */
        public static final String MAPS_RECEIVE = "com.blogspot.renrelio.imgpshud.permission.MAPS_RECEIVE";
    }
}
