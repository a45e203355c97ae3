/*
 * Creates, cancels and lists data subscriptions through the remote SubscriptionServiceInterface. A
 * subscription is keyed either by a DataSource or by a DataType. subscribe builds a Subscription
 * holding just one of them, unsubscribe sends a request with the other left null, and
 * cancelSubscription picks the form from what the Subscription holds. Each operation packs its
 * arguments, a callback and the app's package name into a request, and the callback completes the
 * returned PendingResult.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.request.zzat;
import com.google.android.gms.fitness.request.zzax;
import com.google.android.gms.fitness.request.zzw;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

public class SubscriptionApiImpl implements SubscriptionApi {
    public SubscriptionApiImpl() {
    }

    /**
     * Both subscribe overloads end here, and the false goes into every subscribe request
     * unchanged.
     */
    private PendingResult<Status> subscribeInternal(GoogleApiClient apiClient,
            final Subscription subscription) {
        return apiClient.enqueue(new SubscriptionService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(SubscriptionService subscriptionService) {
                // The reply is only a Status, delivered through StatusCallbackAdapter.
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = subscriptionService.getContext().getPackageName();
                ((SubscriptionServiceInterface) subscriptionService.getService()).subscribe(new zzat(subscription, false, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient apiClient) {
        // perform casts the callbacks to SubscriptionService; failures become a
        // ListSubscriptionsResult through toFailedResult.
        return apiClient.enqueue(new SubscriptionService.ResultOperation(apiClient) {
            protected ListSubscriptionsResult toFailedResult(Status status) {
                return ListSubscriptionsResult.forFailure(status);
            }

            protected void doPerform(SubscriptionService subscriptionService) {
                SubscriptionsResultCallback listener = new SubscriptionsResultCallback(this);
                // Passes a null data type, where the other listSubscriptions overload passes the
                // caller's type.
                String packageName = subscriptionService.getContext().getPackageName();
                ((SubscriptionServiceInterface) subscriptionService.getService()).listSubscriptions(new zzw(null, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((SubscriptionService) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    @Override
    public PendingResult<Status> subscribe(GoogleApiClient apiClient, final DataSource dataSource) {
        // The Subscription carries only the data source; no data type is set on the builder.
        return subscribeInternal(apiClient,
                new Subscription.Builder().setDataSource(dataSource).build());
    }

    @Override
    public PendingResult<Status> subscribe(GoogleApiClient apiClient, final DataType dataType) {
        // Only the data type is set, leaving the data source null.
        return subscribeInternal(apiClient,
                new Subscription.Builder().setDataType(dataType).build());
    }

    @Override
    public PendingResult<Status> cancelSubscription(GoogleApiClient apiClient,
            Subscription subscription) {
        // A Subscription with a data source is unsubscribed by that source; one without is
        // unsubscribed by its data type. Example: a Subscription built by subscribe(apiClient,
        // dataType) has a null source, so unsubscribe(apiClient, dataType) runs.
        return subscription.getDataSource() == null ? unsubscribe(apiClient, subscription.getDataType())
                : unsubscribe(apiClient, subscription.getDataSource());
    }

    @Override
    public PendingResult<Status> unsubscribe(GoogleApiClient apiClient,
            final DataSource dataSource) {
        // Uses execute, as does the data-type overload, whereas subscribing and listing use
        // enqueue. The request's data-type slot is null and its data-source slot holds the
        // caller's source.
        return apiClient.execute(new SubscriptionService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(SubscriptionService subscriptionService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = subscriptionService.getContext().getPackageName();
                ((SubscriptionServiceInterface) subscriptionService.getService()).unsubscribe(
                        new zzax(null, dataSource, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<Status> unsubscribe(GoogleApiClient apiClient, final DataType dataType) {
        // Mirrors the data-source overload, with the data type set and the source null.
        return apiClient.execute(new SubscriptionService.StatusOperation(apiClient) {
            @Override
            protected void doPerform(SubscriptionService subscriptionService) {
                StatusCallbackAdapter listener = new StatusCallbackAdapter(this);
                String packageName = subscriptionService.getContext().getPackageName();
                ((SubscriptionServiceInterface) subscriptionService.getService()).unsubscribe(
                        new zzax(dataType, null, listener, packageName));
            }
        });
    }

    @Override
    public PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient apiClient,
            final DataType dataType) {
        // Same as the parameterless listSubscriptions, except that the caller's data type goes
        // into the request.
        return apiClient.enqueue(new SubscriptionService.ResultOperation(apiClient) {
            protected ListSubscriptionsResult toFailedResult(Status status) {
                return ListSubscriptionsResult.forFailure(status);
            }

            protected void doPerform(SubscriptionService subscriptionService) {
                SubscriptionsResultCallback listener = new SubscriptionsResultCallback(this);
                String packageName = subscriptionService.getContext().getPackageName();
                ((SubscriptionServiceInterface) subscriptionService.getService()).listSubscriptions(new zzw(dataType, listener, packageName));
            }

            @Override
            protected void perform(Api.ApiCallbacks apiCallbacks) {
                doPerform((SubscriptionService) apiCallbacks);
            }

            @Override
            protected Result createFailedResult(Status status) {
                return toFailedResult(status);
            }
        });
    }

    /**
     * Forwards the service's ListSubscriptionsResult to the operation that created it; both
     * listing overloads use it.
     */
    static class SubscriptionsResultCallback extends
            SubscriptionsCallback.SubscriptionsCallbackStub {

        @Override
        public void onResult(ListSubscriptionsResult listSubscriptionsResult) {
            callback.setResult(listSubscriptionsResult);
        }

        /**
         * Set once in the constructor.
         */
        private final ApiCall.ResultListener<ListSubscriptionsResult> callback;

        private SubscriptionsResultCallback(
                ApiCall.ResultListener<ListSubscriptionsResult> resultListener) {
            callback = resultListener;
        }

    }

}
