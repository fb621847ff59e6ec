package qf;

/**
 * A container of b_2 items: a removes an item and disposes it, b adds an item, c removes an item
 * without disposing it. Each returns whether the container changed.
 */
public interface c_2 {
    boolean a(b_2 item);

    boolean b(b_2 item);

    boolean c(b_2 item);
}
