package pf;

/**
 * Receiver of a stream: b is called first with the b_2 that cancels the stream, c with the error
 * that ends it.
 */
public interface b_2 {
    void b(qf.b_2 disposable);

    void c(Throwable error);
}
