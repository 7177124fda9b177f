package popup;

/**
 * Handed to the phone control bar (MobileControllerView.setShowToolsCallback) to show its tools;
 * kind says which controller handed it.
 */
public final class ShowToolsCallback {
    public final int kind;

    public ShowToolsCallback(int kind) {
        this.kind = kind;
    }
}
