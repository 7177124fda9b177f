/*
 * Runs as one of the network threads. Each blocks on the shared queue, runs the request through
 * BasicNetwork and parses the answer into a PlayerState. It stores the cache entry when the parse
 * succeeded and the request allows caching. A VolleyError or RuntimeException becomes an error
 * result, so the thread posts a result and keeps looping instead of dying. CacheDispatcher also
 * uses postResponse.
 */
package network;

import android.os.Handler;

import app.callback.JsonRequestWrapper;
import app.net.CacheEntry;

import com.galmenix.android.sdk.base.net.volley.VolleyError;
import com.galmenix.android.sdk.base.net.volley.toolbox.BasicNetwork;
import com.galmenix.android.sdk.base.net.volley.toolbox.DiskBasedCache;
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

import java.util.concurrent.BlockingQueue;

import media.PlayerState;

/**
 * Takes requests off the network queue, runs them, parses the answer, keeps it in the cache when
 * the request allows, and posts the result to the delivery thread.
 */
public class NetworkDispatcher extends Thread {
    private final BlockingQueue<JsonRequestWrapper> queue;
    private final BasicNetwork network;
    private final DiskBasedCache cache;
    private final Handler delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<JsonRequestWrapper> queue, BasicNetwork network,
                             DiskBasedCache cache, Handler delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
        setName("hh-volley-network");
    }

    @Override
    public void run() {
        while (true) {
            JsonRequestWrapper request;
            try {
                request = queue.take();
            } catch (InterruptedException e) {
                // quit is only checked after an interrupt, so setting it alone does not stop a
                // waiting thread.
                if (quit) return;
                continue;
            }
            PlayerState result;
            try {
                request.addMarker("network-queue-take");
                NetworkResponse response = network.performRequest(request);
                result = request.parseNetworkResponse(response);
                // Errors and requests that cannot be cached are never written, so a failed fetch
                // leaves the earlier entry in place.
                if (result.error == null && result.cacheEntry != null && request.baseRequest.isCacheEnabled()) {
                    cache.put(request.getCacheKey(), (CacheEntry) result.cacheEntry);
                }
            } catch (VolleyError e) {
                result = PlayerState.error(e);
            } catch (RuntimeException e) {
                // Unexpected exceptions from the network or the parser are wrapped so they reach
                // the caller as an ordinary VolleyError.
                result = PlayerState.error(new VolleyError(e));
            }
            postResponse(delivery, request, result);
        }
    }

    static void postResponse(Handler delivery, final JsonRequestWrapper request, final PlayerState result) {
        // The flag is set under the request's lock before posting, so it is already true when
        // deliver runs on the delivery thread.
        synchronized (request.lock) {
            request.delivered = true;
        }
        request.addMarker("post-response");
        delivery.post(new Runnable() {
            @Override
            public void run() {
                request.deliver(result);
            }
        });
    }
}
