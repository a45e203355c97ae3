package unnamed;

import com.google.android.gms.fitness.request.zzat;
import com.google.android.gms.fitness.request.zzax;
import com.google.android.gms.fitness.request.zzw;

/**
 * The subscription (recording) service's calls; each request carries the callback that takes the
 * answer.
 */
public interface SubscriptionServiceInterface {
    void subscribe(zzat request);

    void unsubscribe(zzax request);

    void listSubscriptions(zzw request);
}
