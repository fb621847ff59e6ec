/*
 * Caches values by long key behind weak references, so the garbage collector may reclaim a value
 * at any time and a lookup then yields null. One ReentrantLock guards the shared references store.
 * put, remove, removeAll, removeIfSame, clear and lookup take the lock themselves, while insert
 * and peek rely on the caller bracketing them with lock and unlock.
 */
package app.cache2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

public final class WeakMemoryCache<T> implements ReferenceCache<Long, T> {

  public final uk.c_2<Reference<T>> references = new uk.c_2<Reference<T>>();
  public final ReentrantLock lock = new ReentrantLock();

  public void lock() {
    this.lock.lock();
  }

  public void unlock() {
    this.lock.unlock();
  }

  // Caller is expected to hold the lock
  @Override
  public void insert(Long key, T value) {
    // Only the weak reference is stored, so the value stays alive only while something else holds
    // it strongly.
    final WeakReference<T> ref = new WeakReference<T>(value);
    this.references.b(ref, key);
  }

  public void clear() {
    final ReentrantLock l = this.lock;
    l.lock();
    try {
      references.d = 0;
      Arrays.fill(references.a, null);
    } finally {
      l.unlock();
    }
  }

  @Override
  public void remove(Long key) {
    final ReentrantLock l = this.lock;
    l.lock();
    try {
      references.c(key);
    } finally {
      l.unlock();
    }
  }

  // Caller is expected to hold the lock
  public T peek(Long key) {
    // Null means either no entry or an entry whose referent has already been cleared.
    final Object o = references.a(key);
    return o == null
    ? null
    : ((Reference<T>) o).get();
  }

  public void trim(int count) {
    // Scales count by five thirds in integer arithmetic: count 6 gives 10, count 1 gives 1.
    references.d(count * 5 / 3);
  }

  public boolean removeIfSame(Long key, T value) {
    final ReentrantLock l = this.lock;
    l.lock();
    try {
      // Compares by identity, and a null value never matches. The inner lock re-enters the same
      // ReentrantLock, raising its hold count to two and back.
      if (lookup(key) == value && value != null) {
        l.lock();
        try {
          references.c(key);
        } finally {
          l.unlock();
        }
        return true;
      }
    } finally {
      l.unlock();
    }
    return false;
  }

  public T get(Long key) {
    // The Long key is unboxed for lookup, so a null key throws NullPointerException.
    return lookup(key);
  }

  public void removeAll(ArrayList<Long> keysToRemove) {
    final ReentrantLock l = this.lock;
    l.lock();
    try {
      for (int i = 0; i < keysToRemove.size(); ++i) {
        references.c(keysToRemove.get(i));
      }
    } finally {
      l.unlock();
    }
  }

  public void put(Long key, T value) {
    final ReentrantLock l = this.lock;
    l.lock();
    try {
      final Reference<T> reference = new WeakReference<T>(value);
      references.b(reference, key);
    } finally {
      l.unlock();
    }
  }

  public final T lookup(long key) {
    final ReentrantLock l = this.lock;
    l.lock();
    final Reference<T> reference;
    try {
      reference = references.a(key);
    } finally {
      l.unlock();
    }
    // The weak reference is dereferenced after unlocking, since the referent can be cleared at any
    // moment whether or not the lock is held.
    return reference != null
    ? reference.get()
    : null;
  }
}
