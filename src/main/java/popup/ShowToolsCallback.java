package popup;

/**
 * What the phone control bar is handed for showing and hiding its tools; kind picks the role
 * (MobileChatController passes 4). MobileControllerView.setShowToolsCallback keeps none.
 */
public final class ShowToolsCallback {
    public final int kind;

    public ShowToolsCallback(int kind) {
        this.kind = kind;
    }
}
