/*
 * Holds the two queues the dispatchers share, the cache, the network and a Handler on the main
 * thread for delivery. The add method registers a request, stamps it with the next sequence number
 * and routes it by its BaseRequest's cache flag. The finish method removes it from the set of
 * current requests.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import app.callback.JsonRequestWrapper;

import com.galmenix.android.sdk.base.net.volley.toolbox.BasicNetwork;
import com.galmenix.android.sdk.base.net.volley.toolbox.DiskBasedCache;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Requests wait here for the dispatchers (HhSdkUtils.newRequestQueue starts them): one cache
 * dispatcher, four network dispatchers. Results are delivered on the main thread.
 */
public class RequestQueue {
    public final LinkedBlockingQueue<JsonRequestWrapper> cacheQueue = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<JsonRequestWrapper> networkQueue = new LinkedBlockingQueue<>();
    public final DiskBasedCache cache;
    public final BasicNetwork network;
    public final Handler delivery;
    /**
     * Four slots, one for each network thread that takes from networkQueue.
     */
    public final NetworkDispatcher[] networkDispatchers = new NetworkDispatcher[4];
    public CacheDispatcher cacheDispatcher;
    /**
     * Every access locks this set, and sequence is advanced under the same lock, so numbers are
     * unique and follow the order of add calls.
     */
    private final Set<JsonRequestWrapper> currentRequests = new HashSet<>();
    private int sequence;

    public RequestQueue(DiskBasedCache cache, BasicNetwork network) {
        this.cache = cache;
        this.network = network;
        this.delivery = new Handler(Looper.getMainLooper());
    }

    public JsonRequestWrapper add(JsonRequestWrapper request) {
        // The back-reference is set before the request enters a queue, so it is in place before
        // any dispatcher can take it.
        request.requestQueue = this;
        synchronized (currentRequests) {
            currentRequests.add(request);
            request.sequence = sequence++;
        }
        request.addMarker("add-to-queue");
        // A request that cannot be cached skips the cache lookup and goes straight to the network
        // threads.
        if (request.baseRequest.isCacheEnabled()) {
            cacheQueue.add(request);
        } else {
            networkQueue.add(request);
        }
        return request;
    }

    public void finish(JsonRequestWrapper request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
