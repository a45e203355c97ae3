package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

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

    /** A call that the service of the given type answers with a result of type R. */
    public abstract static class ResultOperation<R extends Result> extends ApiCall<R, ApiCallbacks>
            implements ApiCall.ResultListener<R> {
        protected ResultOperation(Class<? extends ApiCallbacks> serviceType, GoogleApiClient apiClient) {
            super(serviceType, apiClient);
        }

        /** Declared again so that the calls written against the raw type override it. */
        @Override
        protected abstract void perform(ApiCallbacks apiCallbacks);
    }

    /** A call that the service of type C answers with a status alone; its failed result is the status. */
    public abstract static class StatusOperation<C extends ApiCallbacks> extends ResultOperation<Status> {
        protected StatusOperation(Class<C> serviceType, GoogleApiClient apiClient) {
            super(serviceType, apiClient);
        }

        protected abstract void doPerform(C service);

        @SuppressWarnings("unchecked")
        @Override
        protected void perform(ApiCallbacks apiCallbacks) {
            doPerform((C) apiCallbacks);
        }

        protected Status toFailedResult(Status status) {
            return status;
        }

        @Override
        protected Result createFailedResult(Status status) {
            return toFailedResult(status);
        }
    }
}
