package handlers;

/**
 * The source used until the real one is available: it delivers no events, so a handler added
 * here receives nothing.
 */
public final class PlaceholderSource implements HandlerSource {
    @Override
    public void add(EventHandler handler) {
    }
}
