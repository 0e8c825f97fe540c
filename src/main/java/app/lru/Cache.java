/*
 * Contract for a keyed cache whose size limit is reported by maxSize.
 */
package app.lru;

import java.util.Set;

public interface Cache<K, V> {
    void clear();

    boolean containsKey(K k);

    V get(K k);

    Set<K> keySet();

    int maxSize();

    V put(K k, V v);

    V remove(K k);

    int size();
}
