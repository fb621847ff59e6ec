package rx.disposables;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Enum whose single DISPOSED constant marks an AtomicReference holder as permanently disposed.
 * Items arriving at a marked holder are disposed immediately. The static helpers swap, set once,
 * dispose or validate the held value with compare-and-set loops, so concurrent callers agree on
 * one outcome.
 */
public enum DisposableHelper implements qf.b_2 {
  DISPOSED;

  public static void dispose2(AtomicReference<qf.b_2> atomicReference) {
    qf.b_2 previous;
    qf.b_2 current = atomicReference.get();
    DisposableHelper disposableHelper = DISPOSED;
    // If the holder already holds DISPOSED, the swap is skipped. Otherwise getAndSet installs the
    // sentinel, and only the caller that got a prior non-null, non-sentinel value disposes it.
    if (current == disposableHelper || (previous = atomicReference.getAndSet(disposableHelper)) == disposableHelper || previous == null) {
      return;
    }
    previous.dispose();
  }

  // Replaces the held disposable without disposing the old one
  public static void set(AtomicReference<qf.b_2> atomicReference, qf.b_2 next) {
    qf.b_2 current;
    // Retries when another thread changes the holder between get and compareAndSet. A null next is
    // allowed and clears the holder.
    do {
      current = atomicReference.get();
      if (current == DISPOSED) {
        if (next != null) {
          next.dispose();
        }
        return;
      }
    } while (!atomicReference.compareAndSet(current, next));
  }

  public static boolean setOnce(AtomicReference<qf.b_2> atomicReference, qf.b_2 next) {
    Objects.requireNonNull(next, "d is null");
    boolean success;
    while (true) {
      // The loop repeats only while the holder is still null yet the CAS fails. Any non-null value
      // ends it with failure.
      if (atomicReference.compareAndSet(null, next)) {
        success = true;
        break;
      }
      if (atomicReference.get() != null) {
        success = false;
        break;
      }
    }
    if (success) {
      return true;
    }
    next.dispose();
    // Nothing is reported when the holder was already disposed.
    if (atomicReference.get() != DISPOSED) {
      RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    }
    return false;
  }

  public static boolean validate(qf.b_2 current, qf.b_2 next) {
    // A null next is reported and rejected, an empty current accepts next, and otherwise next is
    // disposed and reported.
    if (next == null) {
      RxJavaPlugins.onError(new NullPointerException("next is null"));
      return false;
    }
    if (current == null) {
      return true;
    }
    next.dispose();
    RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
    return false;
  }

  @Override
  public final void dispose() {}
}
