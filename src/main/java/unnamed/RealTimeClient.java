package unnamed;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.List;

/**
 * Creates, joins and leaves real-time rooms and sends messages in them.
 */
public interface RealTimeClient {

    /** Told of room creation, joining and leaving, and of sent reliable messages. */
    interface RoomUpdateListener {
    }

    /** Told of changes to a room's participants. */
    interface RoomStatusListener {
    }

    /** Told of messages received in a room. */
    interface MessageReceivedListener {
    }

    /** Told when a room has been left. */
    interface RoomEventListener {
    }

    int sendReliableMessage(GoogleApiClient client, RoomUpdateListener callback, byte[] data, String roomId, String recipientId);

    int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] data, String roomId);

    int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String recipientId);

    int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, List<String> recipientIds);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers);

    Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch);

    Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipants);

    void createRoom(GoogleApiClient client, RoomConfig config);

    void joinRoom(GoogleApiClient client, RoomConfig config);

    void leaveRoom(GoogleApiClient client, RoomEventListener listener, String roomId);

    void declineInvitation(GoogleApiClient client, String invitationId);

    void dismissInvitation(GoogleApiClient client, String invitationId);
}
