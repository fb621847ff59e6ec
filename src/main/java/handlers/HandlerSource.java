package handlers;

/**
 * A source of events; add registers a handler that receives them.
 */
public interface HandlerSource {
    void add(EventHandler handler);
}
