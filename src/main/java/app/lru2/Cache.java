/*
 * Key-value cache contract with key listing, removal, current size and maximum-size queries.
 */
package app.lru2;

import java.util.Set;

/**
 * Cache
 */
public interface Cache<K, V> {

    V put(K key, V value);

    V get(K key);

    void clear();

    boolean containsKey(K key);

    Set<K> keySet();

    V remove(K key);

    int size();

    int getMaxSize();
}
