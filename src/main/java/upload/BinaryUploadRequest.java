/*
 * Extends UploadRequest with a mediaType field; OCTET_STREAM holds the parsed
 * application/octet-stream type that can be assigned to it.
 */
package upload;

import okhttp3.MediaType;

public final class BinaryUploadRequest extends UploadRequest{
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    public MediaType mediaType;
}
