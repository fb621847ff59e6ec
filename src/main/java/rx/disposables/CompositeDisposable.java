package rx.disposables;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * Collects items to dispose together, guarded by this object's monitor and a volatile flag checked
 * both before and inside the lock. Once dispose has run, the flag stays set and the list is
 * dropped. After that, b disposes any item offered instead of storing it, and c finds nothing to
 * remove.
 */
public final class CompositeDisposable implements qf.b_2, qf.c_2 {

  public LinkedList disposables;
  public volatile boolean dispose;

  @Override
  public boolean a(final qf.b_2 o) {
    // The item is disposed only if c actually removed it from the list.
    if (c(o)) {
      o.dispose();
      return true;
    }
    return false;
  }

  @Override
  public boolean b(final qf.b_2 o) {
    if (!dispose) {
      synchronized (this) {
        if (!dispose) {
          LinkedList<qf.b_2> ds = disposables;
          if (ds == null) {
            ds = new LinkedList<qf.b_2>();
            disposables = ds;
          }
          // The LinkedList accepts duplicates, and each c call removes one occurrence.
          ds.add(o);
          return true;
        }
      }
    }
    o.dispose();
    return false;
  }

  @Override
  public boolean c(final qf.b_2 o) {
    Objects.requireNonNull(o, "Disposable item is null");
    boolean deleted = false;
    // After disposal the list is gone, so removal reports false without locking.
    if (dispose) {
      return deleted;
    }
    synchronized (this) {
      if (dispose) {
        return deleted;
      }
      final LinkedList<qf.b_2> set = disposables;
      if (set != null) {
        deleted = set.remove(o);
      }
    }
    return deleted;
  }

  @Override
  public void dispose() {
    if (dispose) { return; }
    final LinkedList<qf.b_2> set;
    synchronized (this) {
      if (dispose) {
        return;
      }
      // Setting the flag and detaching the list inside the monitor means only one caller ever
      // disposes the collected items.
      dispose = true;
      set = disposables;
      disposables = null;
    }
    // Dispose outside the lock and collect failures
    if (set != null) {
      List<Throwable> es = null;
      for (qf.b_2 o : set) {
        try {
          o.dispose();
        } catch (Throwable ex) {
          // Fatal errors are rethrown at once, and the remaining items are skipped.
          Exceptions.throwIfFatal(ex);
          if (es == null) {
            es = new ArrayList<Throwable>();
          }
          es.add(ex);
        }
      }
      // One failure is rethrown (wrapped only if checked); several are thrown together.
      if (es != null) {
        if (es.size() == 1) {
          throw Exceptions.propagate(es.get(0));
        }
        throw new CompositeException(es);
      }
    }
  }

}
