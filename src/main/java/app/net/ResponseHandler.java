package app.net;

/**
 * Receives the parsed data of a request that succeeded, on the main thread.
 */
public interface ResponseHandler<T> {
    void onResponse(T response);
}
