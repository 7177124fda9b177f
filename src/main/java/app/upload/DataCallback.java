package app.upload;

/**
 * Handed the outcome of a background job (CopyFilesTask: the copied files' paths).
 */
public interface DataCallback<T> {
    void onResult(T data);
}
