package web.bridge;

/**
 * Receives the command that a page sends through window.android.toClient.
 */
public interface JsCommandHandler {
    void onCommand(String command);
}
