package androidx.fragment.app;

/**
 * Holds the b_2 callback type of the fragment library; nothing else of this name is used.
 */
public final class w0_2 {
    private w0_2() {
    }

    /**
     * A pending fragment step; a() runs it.
     */
    public interface b_2 {
        void a();
    }
}
