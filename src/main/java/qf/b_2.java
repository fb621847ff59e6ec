package qf;

/**
 * A resource holder that can be released; dispose() releases what it holds.
 */
public interface b_2 {
    void dispose();
}
