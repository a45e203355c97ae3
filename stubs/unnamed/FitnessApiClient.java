// Stand-in for the Google Play services connection (outside code) as the fitness calls use it: a
// GoogleApiClient whose enqueue and execute run each call at once against the connected fitness
// services, all answered by one InMemoryFitnessService. When its connection status is set to a
// failed one, each call fails with that status through the call's own failed-result builder.
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FitnessApiClient implements GoogleApiClient {
    private final Map<Class<?>, Object> clients = new HashMap<>();
    private Status connection = Status.RESULT_SUCCESS;

    public FitnessApiClient(Context context, InMemoryFitnessService service) {
        clients.put(BleService.class, new BleService(context, service));
        clients.put(DataSetService.class, new DataSetService(context, service));
        clients.put(DataTypeClient.class, new DataTypeClient(context, service));
        clients.put(SensorService.class, new SensorService(context, service));
        clients.put(SubscriptionService.class, new SubscriptionService(context, service));
    }

    /** Sets the connection status; with a failed one every call fails with it. */
    public void setConnectionStatus(Status status) {
        connection = status;
    }

    @Override
    public <R extends Result, T extends PendingResult<R>> T enqueue(T call) {
        return execute(call);
    }

    @Override
    public <R extends Result, T extends PendingResult<R>> T execute(T call) {
        ApiCall<?, ?> apiCall = (ApiCall<?, ?>) call;
        if (isConnected()) {
            apiCall.run();
        } else {
            apiCall.fail(connection);
        }
        return call;
    }

    @Override
    public <L> ListenerHolder<L> registerListener(L listener) {
        return new ListenerHolder<L>() {
        };
    }

    @Override
    public boolean isConnected() {
        return connection.isSuccess();
    }

    @Override
    public <C> C getClient(Class<C> type) {
        return type.cast(clients.get(type));
    }
}
