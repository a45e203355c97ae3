/*
 * Maps the real-time multiplayer API onto a games client. Message sends and intent getters fetch
 * the client with GamesClientImpl.getGamesClient and return its value directly. Room and
 * invitation calls use findGamesClient(client, false) and do nothing when it returns null.
 * Listeners pass through client.registerListener before reaching the games client. wrapListener
 * does this only for non-null listeners, so listeners that are optional here can be omitted.
 */
package unnamed;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.realtime.Room;

import java.util.List;

public final class RealTimeApiImpl implements RealTimeClient {
   // Registers the listener with the client, or yields null when there is none.
   private static <L> ListenerHolder<L> wrapListener(GoogleApiClient client, L listener) {
      return listener == null ? null : client.registerListener(listener);
   }

   @Override
   public int sendReliableMessage(GoogleApiClient client, RoomUpdateListener callback, byte[] data, String roomId, String recipientId) {
      // The callback is optional: a null callback becomes a null holder through wrapListener, and
      // the games client's int result is returned.
      return GamesClientImpl.getGamesClient(client).sendReliableMessage(wrapListener(client, callback), data, roomId, recipientId);
   }

   @Override
   public int sendUnreliableMessageToOthers(GoogleApiClient client, byte[] data, String roomId) {
      return GamesClientImpl.getGamesClient(client).sendUnreliableMessageToOthers(data, roomId);
   }

   @Override
   public int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, String recipientId) {
      // A single recipient is turned into a one-element array so it uses the same games-client
      // method as the list overload.
      return GamesClientImpl.getGamesClient(client).sendUnreliableMessage(data, roomId, new String[]{recipientId});
   }

   @Override
   public int sendUnreliableMessage(GoogleApiClient client, byte[] data, String roomId, List<String> recipientIds) {
      // The list is copied into an array of its exact size; recipientIds must not be null, since
      // size() is called on it.
      String[] recipientIdArray = recipientIds.toArray(new String[recipientIds.size()]);
      return GamesClientImpl.getGamesClient(client).sendUnreliableMessage(data, roomId, recipientIdArray);
   }

   @Override
   public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers) {
      // This two-count overload passes true for allowAutomatch, so it matches the four-argument
      // form called with true.
      return GamesClientImpl.getGamesClient(client).getSelectOpponentsIntent(minPlayers, maxPlayers, true);
   }

   @Override
   public Intent getSelectOpponentsIntent(GoogleApiClient client, int minPlayers, int maxPlayers, boolean allowAutomatch) {
      return GamesClientImpl.getGamesClient(client).getSelectOpponentsIntent(minPlayers, maxPlayers, allowAutomatch);
   }

   @Override
   public Intent getWaitingRoomIntent(GoogleApiClient client, Room room, int minParticipants) {
      return GamesClientImpl.getGamesClient(client).getWaitingRoomIntent(room, minParticipants);
   }

   @Override
   public void createRoom(GoogleApiClient client, RoomConfig config) {
      // The room call is skipped when no games client is found.
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         // The room update listener is always registered directly. The status and message
         // listeners go through wrapListener and may be null. joinRoom below registers them the
         // same way.
         gamesClient.createRoom(client.registerListener(config.getRoomUpdateListener()), wrapListener(client, config.getRoomStatusListener()), wrapListener(client, config.getMessageReceivedListener()), config);
      }

   }

   @Override
   public void leaveRoom(GoogleApiClient client, RoomEventListener listener, String roomId) {
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         // The listener is registered with client before the room ID is passed along.
         gamesClient.leaveRoom(client.registerListener(listener), roomId);
      }

   }

   @Override
   public void declineInvitation(GoogleApiClient client, String invitationId) {
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         // declineInvitation and dismissInvitation both forward the invitation ID with the same
         // second argument, 0.
         gamesClient.declineInvitation(invitationId, 0);
      }

   }

   @Override
   public void joinRoom(GoogleApiClient client, RoomConfig config) {
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         gamesClient.joinRoom(client.registerListener(config.getRoomUpdateListener()), wrapListener(client, config.getRoomStatusListener()), wrapListener(client, config.getMessageReceivedListener()), config);
      }

   }

   @Override
   public void dismissInvitation(GoogleApiClient client, String invitationId) {
      GamesClient gamesClient = GamesClientImpl.findGamesClient(client, false);
      if(gamesClient != null) {
         gamesClient.dismissInvitation(invitationId, 0);
      }

   }
}
