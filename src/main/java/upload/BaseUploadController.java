package upload;

import java.io.IOException;

import okhttp3.Response;

/**
 * An upload sent through DrugRequestCallback's client: parseResponse runs on OkHttp's thread,
 * onSuccess and onFailure on the main thread.
 */
public abstract class BaseUploadController {
    public abstract Object parseResponse(Response response) throws IOException;

    public abstract void onSuccess(Object result);

    public abstract void onFailure(Exception error);
}
