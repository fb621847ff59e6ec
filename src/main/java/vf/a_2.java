package vf;

/**
 * A queue that is also a b_2: offer adds, poll takes the head (null when empty), f tells the
 * fusion mode the queue supports.
 */
public interface a_2<T> extends qf.b_2 {
    void clear();

    int f();

    boolean isEmpty();

    boolean offer(T value);

    T poll();
}
