/*
 * Maps the game-request API onto a games client. Intents and limits come straight from
 * GamesClientImpl.getGamesClient. loadRequests is queued with client.enqueue, while accept and
 * dismiss go through client.execute, each as an anonymous task whose doExecute forwards captured
 * arguments. The single-ID accept and dismiss build a one-element list and reuse the list forms,
 * which convert it to an array before the task is created. Listener calls use findGamesClient and
 * do nothing when none is found. Incoming requests are read from the "requests" extra of an intent
 * or bundle.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class RequestsApiImpl implements RequestsClient {

    /**
     * The failed result keeps the status and builds its buffer from DataHolder.empty applied to
     * status.getStatusCode().
     */
    abstract static class RequestBufferResult extends GamesClientImpl.GamesCallbackResult {
        RequestBufferResult(GoogleApiClient client) {
            super(client);
        }

        /**
         * getStatus returns the captured status and release does nothing.
         */
        public RequestBufferLoadResult buildResult(Status status) {
            return new RequestBufferLoadResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                // The index argument is ignored, and every call returns a new buffer built from
                // the status's code.
                @Override
                public RequestBuffer getRequests(int index) {
                    return new RequestBuffer(DataHolder.empty(status.getStatusCode()));
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }
    }

    abstract static class RequestIdsResult extends GamesClientImpl.GamesCallbackResult {
        RequestIdsResult(GoogleApiClient client) {
            super(client);
        }

        /**
         * Failed accept or dismiss result: getStatus carries the failure, getRequestIds returns
         * null, and getRequestOutcome throws IllegalArgumentException for any ID, naming that ID
         * in the message.
         */
        public RequestIdsLoadResult buildResult(Status status) {
            return new RequestIdsLoadResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public int getRequestOutcome(String requestId) {
                    throw new IllegalArgumentException("Unknown request ID " + requestId);
                }

                @Override
                public Set<String> getRequestIds() {
                    return null;
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }
    }

    abstract static class SimpleResult extends GamesClientImpl.GamesCallbackResult {
        /**
         * This base and SimpleStatusResult pass a null client to the superclass, so tasks such as
         * SendRequestTask and AcceptRequestTask are built without one.
         */
        protected SimpleResult() {
            super(null);
        }

        /**
         * Status-only failed result with no release method, unlike SimpleStatusResult below, whose
         * result adds a no-op release.
         */
        public RequestStatusOnlyResult buildResult(final Status status) {
            return new RequestStatusOnlyResult() {
                @Override
                public Status getStatus() {
                    return status;
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }
    }

    abstract static class SimpleStatusResult extends GamesClientImpl.GamesCallbackResult {
        protected SimpleStatusResult() {
            super(null);
        }

        /**
         * Used by AcceptRequestTask; the result exposes the status plus a release that does
         * nothing.
         */
        public RequestStatusResult buildResult(final Status status) {
            return new RequestStatusResult() {
                @Override
                public Status getStatus() {
                    return status;
                }

                @Override
                public void release() {
                }
            };
        }

        @Override
        public Result createFailedResult(Status status) {
            return buildResult(status);
        }
    }

    @Override
    public Intent getSendIntent(GoogleApiClient client, int recipientType, byte[] payload, int lifetime, Bitmap icon, String debugInfo) {
        // All five send parameters are forwarded unchanged in the same order.
        return GamesClientImpl.getGamesClient(client).getSendRequestIntent(recipientType, payload, lifetime, icon, debugInfo);
    }

    @Override
    public ArrayList<GameRequest> getGameRequestsFromIntent(Intent intent) {
        // A null intent yields a new empty list; otherwise its extras, which may themselves be
        // null, go to getGameRequestsFromBundle.
        return intent == null ? new ArrayList() : getGameRequestsFromBundle(intent.getExtras());
    }

    @Override
    public ArrayList<GameRequest> getGameRequestsFromBundle(Bundle extras) {
        // A null bundle or one without the "requests" key gives a new empty list rather than null.
        if (extras == null || !extras.containsKey("requests")) {
            return new ArrayList();
        }
        // The value under "requests" is read as an ArrayList, and each element is cast to
        // GameRequest as it is copied.
        ArrayList requestsArray = (ArrayList) extras.get("requests");
        // The elements are copied into a new list, so adding to or removing from the returned list
        // leaves the bundle's list unchanged.
        ArrayList<GameRequest> requestsList = new ArrayList();
        int requestsCount = requestsArray.size();
        for (int i = 0; i < requestsCount; i++) {
            requestsList.add((GameRequest) requestsArray.get(i));
        }
        return requestsList;
    }

    @Override
    public PendingResult<RequestBufferLoadResult> loadRequests(GoogleApiClient client, final int requestType, final int status, final int count) {
        return client.enqueue(new RequestBufferResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                // requestType, status and count are forwarded in the order received.
                gamesClient.loadRequests(this, requestType, status, count);
            }
        });
    }

    @Override
    public PendingResult<RequestIdsLoadResult> acceptRequest(GoogleApiClient client, String requestId) {
        // One ID becomes a one-element list so the single and batch accept share one path through
        // acceptRequests.
        ArrayList<String> ids = new ArrayList();
        ids.add(requestId);
        return acceptRequests(client, ids);
    }

    @Override
    public PendingResult<RequestIdsLoadResult> acceptRequests(GoogleApiClient client, List<String> requestIds) {
        // A null list becomes a null array. Otherwise the IDs are copied into an array now, so
        // later changes to the caller's list do not affect the queued call.
        final String[] requestIdArray = requestIds == null ? null : requestIds.toArray(new String[requestIds.size()]);
        // Accept goes through client.execute, as dismiss does, while loadRequests uses enqueue.
        return client.execute(new RequestIdsResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                gamesClient.acceptRequests(this, requestIdArray);
            }
        });
    }

    @Override
    public void unregisterRequestListener(GoogleApiClient client) {
        // Unregistering is skipped silently when no games client is found.
        GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
        if (gamesClient != null) {
            gamesClient.unregisterRequestListener();
        }
    }

    @Override
    public void registerRequestListener(GoogleApiClient client, RequestUpdateListener listener) {
        GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
        if (gamesClient != null) {
            // The listener is registered with client first, and the returned holder is what the
            // games client receives.
            gamesClient.registerRequestListener(client.registerListener(listener));
        }
    }

    @Override
    public Intent getInboxIntent(GoogleApiClient client) {
        return GamesClientImpl.getGamesClient(client).getInboxIntent();
    }

    @Override
    public PendingResult<RequestIdsLoadResult> dismissRequest(GoogleApiClient client, String requestId) {
        // Mirrors acceptRequest: one ID is wrapped in a list and handed to dismissRequests.
        ArrayList<String> ids = new ArrayList();
        ids.add(requestId);
        return dismissRequests(client, ids);
    }

    @Override
    public PendingResult<RequestIdsLoadResult> dismissRequests(GoogleApiClient client, List<String> requestIds) {
        // Same conversion as acceptRequests: null stays null, and otherwise the array is copied
        // before the task captures it.
        final String[] requestIdArray = requestIds == null ? null : requestIds.toArray(new String[requestIds.size()]);
        return client.execute(new RequestIdsResult(client) {
            @Override
            protected void doExecute(GamesClient gamesClient) {
                gamesClient.dismissRequests(this, requestIdArray);
            }
        });
    }

    @Override
    public int getMaxPayloadSize(GoogleApiClient client) {
        // Both limits are read directly from the games client with no caching here.
        return GamesClientImpl.getGamesClient(client).getMaxPayloadSize();
    }

    @Override
    public int getMaxLifetimeDays(GoogleApiClient client) {
        return GamesClientImpl.getGamesClient(client).getMaxLifetimeDays();
    }
}
