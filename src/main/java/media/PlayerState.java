package media;

import com.galmenix.android.sdk.base.net.volley.VolleyError;

/**
 * A state holder with several roles: the parsed outcome of a request (result or error) on its
 * way to the main thread; a video player's state (player, callback, context); and a multi-call's
 * pending state (busy flag, cancelled order ids, order info).
 */
public final class PlayerState {
    public Object result;
    public Object error;
    public Object cacheEntry;
    public boolean intermediate;

    public Object mediaPlayer;
    public Object callback;
    public Object context;
    public boolean waitingForFirstFrame;

    public boolean isBusy;
    public Object cancelledOrderIds;
    public Object orderInfo;

    public static PlayerState success(Object result) {
        PlayerState state = new PlayerState();
        state.result = result;
        return state;
    }

    public static PlayerState error(VolleyError error) {
        PlayerState state = new PlayerState();
        state.error = error;
        return state;
    }
}
