package unnamed;

import android.content.Context;

/**
 * A Play services API as the library's calls reach it.
 */
public final class Api {
    private Api() {
    }

    /**
     * A connected service client of an API: the context the calls run in and the service they
     * call. The client hands it to each call it runs.
     */
    public abstract static class ApiCallbacks {
        private final Context context;
        private final Object service;

        protected ApiCallbacks(Context context, Object service) {
            this.context = context;
            this.service = service;
        }

        public Context getContext() {
            return context;
        }

        /** The service; each call casts it to its own service interface. */
        public Object getService() {
            return service;
        }
    }
}
