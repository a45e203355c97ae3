// Stand-in for the Google Play services side of the games calls (outside code; a game's server
// and sign-in are not rebuilt): a GoogleApiClient whose enqueue and execute run each games call at
// once against a stand-in GamesClient. That client records every call with its arguments and
// completes each pending call with the status it is set to (success by default) through the
// call's own result builder; other methods answer with the value set for their name. When the
// connection status is set to a failed one, each call fails with it the same way, unsent.
package unnamed;

import com.google.android.gms.common.api.Status;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamesApiClient implements GoogleApiClient {

    /** A call that reached the games service: the method's name and its arguments. */
    public static final class Call {
        public final String name;
        public final List<Object> args;

        Call(String name, Object[] args) {
            this.name = name;
            this.args = args == null ? new ArrayList<>() : Arrays.asList(args);
        }
    }

    /** The holder registerListener gives for a listener. */
    public static final class Holder<L> implements ListenerHolder<L> {
        public final L listener;

        Holder(L listener) {
            this.listener = listener;
        }
    }

    private final List<Call> calls = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();
    private Status status = Status.RESULT_SUCCESS;
    private Status connection = Status.RESULT_SUCCESS;

    private final GamesClient gamesClient = (GamesClient) Proxy.newProxyInstance(
            GamesClient.class.getClassLoader(), new Class<?>[] {GamesClient.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    calls.add(new Call(method.getName(), args));
                    if (args != null && args[0] instanceof GamesClientImpl.GamesCallbackResult) {
                        ((GamesClientImpl.GamesCallbackResult<?>) args[0]).fail(status);
                        return null;
                    }
                    Object answer = answers.get(method.getName());
                    return answer == null && method.getReturnType() == int.class ? 0 : answer;
                }
            });

    /** Sets the status the games service completes each call with. */
    public void setStatus(Status status) {
        this.status = status;
    }

    /** Sets the connection status; with a failed one every call fails with it. */
    public void setConnectionStatus(Status connection) {
        this.connection = connection;
    }

    /** Sets what the service method of the given name answers (0 or null by default). */
    public void setAnswer(String methodName, Object answer) {
        answers.put(methodName, answer);
    }

    /** The calls that reached the games service, oldest first. */
    public List<Call> getCalls() {
        return calls;
    }

    /** The latest call that reached the games service, or null. */
    public Call lastCall() {
        return calls.isEmpty() ? null : calls.get(calls.size() - 1);
    }

    @Override
    public <R extends Result, T extends PendingResult<R>> T enqueue(T call) {
        return execute(call);
    }

    @Override
    public <R extends Result, T extends PendingResult<R>> T execute(T call) {
        GamesClientImpl.GamesCallbackResult<?> gamesCall = (GamesClientImpl.GamesCallbackResult<?>) call;
        if (isConnected()) {
            gamesCall.doExecute(gamesClient);
        } else {
            gamesCall.fail(connection);
        }
        return call;
    }

    @Override
    public <L> ListenerHolder<L> registerListener(L listener) {
        return new Holder<>(listener);
    }

    @Override
    public boolean isConnected() {
        return connection.isSuccess();
    }

    @Override
    public <C> C getClient(Class<C> type) {
        return type == GamesClient.class ? type.cast(gamesClient) : null;
    }
}
