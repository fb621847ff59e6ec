package app.web;

/**
 * Holds the Listener callback type; nothing else of this name is used.
 */
public final class WebChromeClientImpl {
    private WebChromeClientImpl() {
    }

    /**
     * A callback with no arguments, called when the event it listens for happens.
     */
    public interface Listener {
        void onEvent();
    }
}
