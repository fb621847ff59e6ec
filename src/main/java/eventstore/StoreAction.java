package eventstore;

/**
 * A unit of store work; run performs it and returns its result.
 */
public interface StoreAction {
    Object run();
}
