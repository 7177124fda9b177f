package video.player;

/**
 * What a player state reports its events to: the view that hosts the video.
 */
public interface PlayerCallback {
}
