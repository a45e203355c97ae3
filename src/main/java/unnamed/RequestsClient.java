package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.gms.games.request.GameRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Sends, loads, accepts and dismisses game requests through the games service.
 */
public interface RequestsClient {

    /** Told of incoming requests. */
    interface RequestUpdateListener {
    }

    /** A load of requests. */
    interface RequestBufferLoadResult extends Result, BaseResult {
        RequestBuffer getRequests(int index);
    }

    /** The outcome of accepting or dismissing requests, per request id. */
    interface RequestIdsLoadResult extends Result, BaseResult {
        int getRequestOutcome(String requestId);

        Set<String> getRequestIds();
    }

    /** The outcome of sending a request. */
    interface RequestStatusOnlyResult extends Result {
    }

    /** The outcome of accepting one request. */
    interface RequestStatusResult extends Result, BaseResult {
    }

    Intent getSendIntent(GoogleApiClient client, int recipientType, byte[] payload, int lifetime, Bitmap icon, String debugInfo);

    ArrayList<GameRequest> getGameRequestsFromIntent(Intent intent);

    ArrayList<GameRequest> getGameRequestsFromBundle(Bundle extras);

    PendingResult<RequestBufferLoadResult> loadRequests(GoogleApiClient client, int requestType, int status, int count);

    PendingResult<RequestIdsLoadResult> acceptRequest(GoogleApiClient client, String requestId);

    PendingResult<RequestIdsLoadResult> acceptRequests(GoogleApiClient client, List<String> requestIds);

    PendingResult<RequestIdsLoadResult> dismissRequest(GoogleApiClient client, String requestId);

    PendingResult<RequestIdsLoadResult> dismissRequests(GoogleApiClient client, List<String> requestIds);

    void registerRequestListener(GoogleApiClient client, RequestUpdateListener listener);

    void unregisterRequestListener(GoogleApiClient client);

    Intent getInboxIntent(GoogleApiClient client);

    int getMaxPayloadSize(GoogleApiClient client);

    int getMaxLifetimeDays(GoogleApiClient client);
}
