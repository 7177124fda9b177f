package network;

import android.os.Handler;

import app.callback.JsonRequestWrapper;

import com.galmenix.android.sdk.base.net.volley.toolbox.DiskBasedCache;
import com.galmenix.android.sdk.base.net.volley.toolbox.NetworkResponse;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import media.PlayerState;

/**
 * Answers a request from the cache when a fresh answer is kept, else hands it to the network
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
                continue;
            }
            byte[] data = cache.get(request.getCacheKey());
            if (data == null) {
                request.addMarker("cache-miss");
                networkQueue.add(request);
                continue;
            }
            request.addMarker("cache-hit");
            NetworkResponse response = new NetworkResponse(200, new ArrayList<>(), data.length, null);
            response.data = data;
            PlayerState result = request.parseNetworkResponse(response);
            NetworkDispatcher.postResponse(delivery, request, result);
        }
    }
}
