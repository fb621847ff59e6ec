/*
 * Declares a keyed cache of values with explicit lock and unlock, lookups, single and bulk
 * removal, conditional removal and trimming.
 */
package app.cache2;

import java.util.ArrayList;

public interface ReferenceCache<K, T> {
  void clear();
  void insert(K key, T value);

  void lock();
  void unlock();

  T peek(K key);
  void remove(K key);
  void trim(int count);

  boolean removeIfSame(K key, T value);
  void removeAll(ArrayList<K> keysToRemove);

  T get(K key);
  void put(K key, T value);
}
