/*
 * Provides always-empty, no-op constants: poll yields null, isEmpty is true and offer throws. The
 * static error helper calls the observer's b with INSTANCE and then its c with the throwable.
 */
package rx.disposables;

public enum EmptyQueueDisposable implements vf.a_2<Object> {
  INSTANCE,
  NEVER;

  public static void error(Throwable th, pf.b_2 observer) {
    observer.b(INSTANCE);
    observer.c(th);
  }

  @Override
  public void clear() {}

  @Override
  public void dispose() {}

  @Override
  public int f() {
    return 2;
  }

  @Override
  public boolean isEmpty() {
    return true;
  }

  @Override
  public boolean offer(Object obj) {
    throw new UnsupportedOperationException("Should not be called!");
  }

  @Override 
  public Object poll() {
    return null;
  }
}
