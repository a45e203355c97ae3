/*
 * Declares the background-recording calls; each returns a PendingResult, with a bare Status for
 * changes and a ListSubscriptionsResult for the listings.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;
import com.google.android.gms.fitness.result.ListSubscriptionsResult;

/**
 * Background recording: subscribe to data sources or types, list and cancel the subscriptions.
 */
public interface SubscriptionApi {
    PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient apiClient);

    /**
     * Limits the listing to subscriptions of one data type; the overload above takes no filter.
     */
    PendingResult<ListSubscriptionsResult> listSubscriptions(GoogleApiClient apiClient, DataType dataType);

    PendingResult<Status> subscribe(GoogleApiClient apiClient, DataSource dataSource);

    PendingResult<Status> subscribe(GoogleApiClient apiClient, DataType dataType);

    /**
     * Cancels by the Subscription object itself, while both unsubscribe overloads below name a
     * data source or a data type.
     */
    PendingResult<Status> cancelSubscription(GoogleApiClient apiClient, Subscription subscription);

    PendingResult<Status> unsubscribe(GoogleApiClient apiClient, DataSource dataSource);

    PendingResult<Status> unsubscribe(GoogleApiClient apiClient, DataType dataType);
}
