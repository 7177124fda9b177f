package options;

/** An HHSDKOptions setting for the message page; the SDK keeps it without reading it. */
public class MessageOptions {
}
