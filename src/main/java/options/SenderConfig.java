package options;

/** An HHSDKOptions setting for the message sender; the SDK keeps it without reading it. */
public class SenderConfig {
}
