/*
 * Abstract base holding an OkHttp Request.Builder for subclasses such as BinaryUploadRequest to
 * build on.
 */
package upload;

import okhttp3.Request;

public abstract class UploadRequest {
    public Request.Builder requestBuilder;
}
