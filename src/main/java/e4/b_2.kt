package e4

/**
 * The splash screen helper, under its minified name; only its keep-on-screen condition is used.
 */
class b_2 {
    /**
     * Asked while the splash shows: true keeps it on screen.
     */
    interface a_2 {
        fun b(): Boolean
    }
}
