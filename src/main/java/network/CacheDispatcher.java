/*
 * A single thread that takes requests from the cache queue and looks up their cache key. A miss or
 * an expired entry sends the request on to the network queue. A hit is parsed as a 200 response
 * and posted to the delivery handler. When that entry needs refreshing, the request is also queued
 * for the network, so a second answer follows.
 */
package network;

import android.os.Handler;

import app.callback.JsonRequestWrapper;
import app.net.CacheEntry;

import com.galmenix.android.sdk.base.net.volley.toolbox.DiskBasedCache;
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import media.PlayerState;

/**
 * Answers a request from the cache when a usable answer is kept, else hands it to the network
 * queue.
 */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<JsonRequestWrapper> cacheQueue;
    private final BlockingQueue<JsonRequestWrapper> networkQueue;
    private final DiskBasedCache cache;
    private final Handler delivery;
    private volatile boolean quit;

    public CacheDispatcher(BlockingQueue<JsonRequestWrapper> cacheQueue, BlockingQueue<JsonRequestWrapper> networkQueue,
                           DiskBasedCache cache, Handler delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
        setName("hh-volley-cache");
    }

    public void quit() {
        // The flag is set before the interrupt, so the woken take() sees it and the thread
        // returns.
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            JsonRequestWrapper request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException e) {
                if (quit) return;
                // An interrupt without quit is ignored, and the loop waits again.
                continue;
            }
            CacheEntry entry = cache.get(request.getCacheKey());
            if (entry == null || entry.isExpired()) {
                request.addMarker(entry == null ? "cache-miss" : "cache-hit-expired");
                networkQueue.add(request);
                continue;
            }
            request.addMarker("cache-hit");
            // A 200 response with no headers that carries the cached bytes lets the request parse
            // a hit the same way as a network answer.
            NetworkResponse response = new NetworkResponse(200, new ArrayList<>(), entry.data.length, null);
            response.data = entry.data;
            PlayerState result = request.parseNetworkResponse(response);
            // A stale entry is shown at once and fetched again; the fresh answer follows.
            result.intermediate = entry.refreshNeeded();
            NetworkDispatcher.postResponse(delivery, request, result);
            if (result.intermediate) {
                // The same request object is queued again, so it is delivered twice.
                networkQueue.add(request);
            }
        }
    }
}
