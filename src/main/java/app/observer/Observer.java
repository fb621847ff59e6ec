package app.observer;

/**
 * A callback with no arguments, called when the thing it watches fires.
 */
public interface Observer {
    void onEvent();
}
