package handlers;

/**
 * Receiver of the events a HandlerSource delivers.
 */
public interface EventHandler {
}
