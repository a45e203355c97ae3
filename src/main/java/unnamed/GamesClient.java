/*
 * Declares the requests that the games service client accepts, grouped as players, requests,
 * quests, snapshots, turn-based matches and real-time rooms. GamesClientImpl.getGamesClient hands
 * out the instance for a connected GoogleApiClient and throws IllegalStateException otherwise. A
 * GamesCallbackResult receives the same instance in doExecute. Methods that take a call take that
 * same GamesCallbackResult, which is later completed with setResult, or with a failure status that
 * createFailedResult converts. Listener methods take a ListenerHolder made by
 * GoogleApiClient.registerListener, so each listener is registered with the client before a
 * service gets its holder.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;

import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.ParticipantResult;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;

/**
 * The connection to the games service. Methods that take a call make the request and complete
 * that call with the service's answer; the others answer at once.
 */
public interface GamesClient {
    // Players

    Intent getPlayerIntent(Player player);

    String getCurrentPlayerId();

    Player getCurrentPlayer();

    Intent getPlayerSearchIntent();

    /**
     * The call passed here is the GamesCallbackResult that completes with the loaded players. The
     * count, more and forceReload trio recurs in the other paged player loads below.
     */
    void loadPlayers(GamesClientImpl.GamesCallbackResult call, int count, boolean more, boolean forceReload);

    /**
     * Takes one player id; loadPlayersByIds takes an array of ids and has no forceReload flag.
     */
    void loadPlayer(GamesClientImpl.GamesCallbackResult call, String playerId, boolean forceReload);

    void loadPlayersByIds(GamesClientImpl.GamesCallbackResult call, String[] playerIds);

    void loadConnectedPlayers(GamesClientImpl.GamesCallbackResult call, boolean flag);

    void loadPlayerCollection(GamesClientImpl.GamesCallbackResult call, String collection, int count, boolean more,
            boolean forceReload);

    /**
     * Same arguments as loadPlayerCollection, plus a query string placed before the paging
     * arguments.
     */
    void loadPlayerCollectionFor(GamesClientImpl.GamesCallbackResult call, String collection, String query, int count,
            boolean more, boolean forceReload);

    void loadSuggestedPlayers(GamesClientImpl.GamesCallbackResult call, int count, boolean more, boolean forceReload);

    void loadFollowedPlayers(GamesClientImpl.GamesCallbackResult call, int count, boolean more, boolean forceReload);

    void loadFriendPlayers(GamesClientImpl.GamesCallbackResult call, int count, boolean more, boolean forceReload);

    void loadMatchedPlayers(GamesClientImpl.GamesCallbackResult call, String first, String second, int count,
            boolean more, boolean forceReload);

    void searchPlayers(GamesClientImpl.GamesCallbackResult call, String name, int count, boolean more,
            boolean forceReload);

    void updatePlayerCount(GamesClientImpl.GamesCallbackResult call, String name, int count);

    void updatePlayerIndex(GamesClientImpl.GamesCallbackResult call, String name, int index);

    void loadPlayerStatus(GamesClientImpl.GamesCallbackResult call, String name);

    void setPlayerEnabled(GamesClientImpl.GamesCallbackResult call, boolean flag);

    void setPlayerFlag(GamesClientImpl.GamesCallbackResult call, boolean flag);

    /**
     * Takes nothing but the call, so the call's result is the only report back.
     */
    void clearPlayerCache(GamesClientImpl.GamesCallbackResult call);

    // Requests

    Intent getSendRequestIntent(int recipientType, byte[] payload, int lifetime, Bitmap icon, String debugInfo);

    Intent getInboxIntent();

    int getMaxPayloadSize();

    int getMaxLifetimeDays();

    void loadRequests(GamesClientImpl.GamesCallbackResult call, int requestType, int status, int count);

    void loadRequestsFor(GamesClientImpl.GamesCallbackResult call, String first, String second, int type, int sort,
            int limit);

    /**
     * Takes an array of ids, while acceptRequest takes one id with a type; both complete through
     * their call.
     */
    void acceptRequests(GamesClientImpl.GamesCallbackResult call, String[] requestIds);

    void acceptRequest(GamesClientImpl.GamesCallbackResult call, String requestId, int type);

    void dismissRequests(GamesClientImpl.GamesCallbackResult call, String[] requestIds);

    void dismissRequestsFor(GamesClientImpl.GamesCallbackResult call, String first, String second, String[] requestIds);

    /**
     * The description, recipientIds and payload go out in one call, so a single result covers the
     * whole send.
     */
    void sendRequest(GamesClientImpl.GamesCallbackResult call, String description, String[] recipientIds, int type,
            byte[] payload, int lifetime);

    /**
     * A service gets this holder in place of the listener. unregisterRequestListener takes no
     * argument, so it names no particular holder.
     */
    void registerRequestListener(ListenerHolder<RequestsClient.RequestUpdateListener> holder);

    void unregisterRequestListener();

    // Quests

    Intent getQuestIntent(String questId);

    Intent getQuestsIntent(int[] states);

    void claimMilestone(GamesClientImpl.GamesCallbackResult call, String questId, String milestoneId);

    void acceptQuest(GamesClientImpl.GamesCallbackResult call, String questId);

    /**
     * forceReload comes before the ids here, while loadQuests puts its states array first.
     */
    void loadQuestsByIds(GamesClientImpl.GamesCallbackResult call, boolean forceReload, String[] questIds);

    void loadQuestsByIdsFor(GamesClientImpl.GamesCallbackResult call, String first, String second, boolean flag,
            String[] questIds);

    void loadQuests(GamesClientImpl.GamesCallbackResult call, int[] states, int sortOrder, boolean forceReload);

    void loadQuestsFor(GamesClientImpl.GamesCallbackResult call, String first, String second, int[] states, int limit,
            boolean sorted);

    void registerQuestUpdateListener(ListenerHolder<QuestsClient.QuestUpdateListener> holder);

    void unregisterQuestUpdateListener();

    void showQuestPopup(String questId);

    // Snapshots

    int N();

    int O();

    Intent getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots);

    /**
     * Takes no call, so nothing reports whether the discard went through; commitAndClose below
     * does report through its call.
     */
    void discardAndClose(Snapshot snapshot);

    void commitAndClose(GamesClientImpl.GamesCallbackResult call, Snapshot snapshot,
            SnapshotMetadataChange metadataChange);

    /**
     * Takes both a conflict id and a snapshot id, along with the metadata change and the contents;
     * the outcome arrives through call.
     */
    void resolveConflict(GamesClientImpl.GamesCallbackResult call, String conflictId, String snapshotId,
            SnapshotMetadataChange metadataChange, SnapshotContents contents);

    void openSnapshot(GamesClientImpl.GamesCallbackResult call, String name, boolean createIfNotFound,
            int conflictPolicy);

    void loadSnapshots(GamesClientImpl.GamesCallbackResult call, boolean forceReload);

    /**
     * The two String parameters are declared as second, then first.
     */
    void loadSnapshotsFor(GamesClientImpl.GamesCallbackResult call, String second, String first, boolean flag);

    void deleteSnapshot(GamesClientImpl.GamesCallbackResult call, String snapshotId);

    // Turn-based matches

    Intent getMatchInboxIntent();

    Intent getMatchSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch);

    int getMaxMatchDataSize();

    void unregisterMatchUpdateListener();

    /**
     * Returns nothing and takes no call, like declineInvitation and dismissInvitation below.
     */
    void dismissMatch(String matchId);

    void registerMatchUpdateListener(ListenerHolder<TurnBasedMatchRequest> holder);

    void c(String id, int type);

    void d(String id, int type);

    /**
     * The sort order and the matchTurnStatuses array go with the call; the For variant adds one
     * String before them.
     */
    void loadMatchesByStatus(GamesClientImpl.GamesCallbackResult call, int invitationSortOrder, int[] matchTurnStatuses);

    void loadMatchesByStatusFor(GamesClientImpl.GamesCallbackResult call, String first, int invitationSortOrder,
            int[] matchTurnStatuses);

    void createMatch(GamesClientImpl.GamesCallbackResult call, TurnBasedMatchConfig config);

    void leaveMatchDuringTurn(GamesClientImpl.GamesCallbackResult call, String matchId, String pendingParticipantId);

    /**
     * The data, the pending participant and the ParticipantResult array travel in one call;
     * finishMatch takes the same arguments without a pending participant.
     */
    void takeTurn(GamesClientImpl.GamesCallbackResult call, String matchId, byte[] data, String pendingParticipantId,
            ParticipantResult[] results);

    void finishMatch(GamesClientImpl.GamesCallbackResult call, String matchId, byte[] data, ParticipantResult[] results);

    void c(GamesClientImpl.GamesCallbackResult call, String matchId);

    void c(GamesClientImpl.GamesCallbackResult call, String first, String second);

    void d(GamesClientImpl.GamesCallbackResult call, String matchId);

    void d(GamesClientImpl.GamesCallbackResult call, String first, String second);

    void leaveMatch(GamesClientImpl.GamesCallbackResult call, String matchId);

    void cancelMatch(GamesClientImpl.GamesCallbackResult call, String matchId);

    void loadMatch(GamesClientImpl.GamesCallbackResult call, String matchId);

    // Real-time multiplayer

    Intent getSelectOpponentsIntent(int minPlayers, int maxPlayers, boolean allowAutomatch);

    Intent getWaitingRoomIntent(Room room, int minParticipants);

    /**
     * Returns an int at once and leaves the holder with the service; the unreliable sends below
     * take no listener at all.
     */
    int sendReliableMessage(ListenerHolder<RealTimeClient.RoomUpdateListener> callback, byte[] data, String roomId,
            String recipientId);

    int sendUnreliableMessageToOthers(byte[] data, String roomId);

    /**
     * Lists its recipients in recipientIds, while sendUnreliableMessageToOthers names none.
     */
    int sendUnreliableMessage(byte[] data, String roomId, String[] recipientIds);

    /**
     * All three holders come from registerListener; joinRoom takes the same four arguments.
     */
    void createRoom(ListenerHolder<RealTimeClient.RoomUpdateListener> updateListener,
            ListenerHolder<RealTimeClient.RoomStatusListener> statusListener,
            ListenerHolder<RealTimeClient.MessageReceivedListener> messageListener, RoomConfig config);

    void joinRoom(ListenerHolder<RealTimeClient.RoomUpdateListener> updateListener,
            ListenerHolder<RealTimeClient.RoomStatusListener> statusListener,
            ListenerHolder<RealTimeClient.MessageReceivedListener> messageListener, RoomConfig config);

    /**
     * Takes a single RoomEventListener holder, rather than the three holders that createRoom
     * takes.
     */
    void leaveRoom(ListenerHolder<RealTimeClient.RoomEventListener> holder, String roomId);

    void declineInvitation(String invitationId, int type);

    void dismissInvitation(String invitationId, int type);
}
