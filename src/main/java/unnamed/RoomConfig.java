/*
 * Holds the three listeners a real-time room is created or joined with, fixed at construction;
 * RealTimeClient.createRoom and joinRoom take it as their only setting besides the client.
 */
package unnamed;

/**
 * The listeners of a real-time room to create or join; the status and message listeners may be
 * null.
 */
public final class RoomConfig {
    private final RealTimeClient.RoomUpdateListener roomUpdateListener;
    private final RealTimeClient.RoomStatusListener roomStatusListener;
    private final RealTimeClient.MessageReceivedListener messageReceivedListener;

    /**
     * Stores each argument as given, with no null check, so each getter returns exactly what was
     * passed here, null included.
     */
    public RoomConfig(RealTimeClient.RoomUpdateListener roomUpdateListener,
            RealTimeClient.RoomStatusListener roomStatusListener,
            RealTimeClient.MessageReceivedListener messageReceivedListener) {
        this.roomUpdateListener = roomUpdateListener;
        this.roomStatusListener = roomStatusListener;
        this.messageReceivedListener = messageReceivedListener;
    }

    public RealTimeClient.RoomUpdateListener getRoomUpdateListener() {
        return roomUpdateListener;
    }

    public RealTimeClient.RoomStatusListener getRoomStatusListener() {
        return roomStatusListener;
    }

    public RealTimeClient.MessageReceivedListener getMessageReceivedListener() {
        return messageReceivedListener;
    }
}
