package app.callback;

/**
 * Told when the user agrees to a protocol.
 */
public interface ProtocolAgreeCallback {
    void onAgree();
}
