/*
 * Bounded least-recently-used cache over an access-ordered LinkedHashMap. Each value costs sizeOf
 * units, one by default; put adds that cost and trimToSize evicts from the least recently used end
 * until the total fits, calling entryRemoved for each eviction. resize rescales the limit from the
 * size given to the constructor.
 */
package app.lru;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class LruCache<K, V> implements Cache<K, V> {
    /**
     * Sum of sizeOf over stored values; put, remove and trimming keep it in step with the map.
     */
    public int currentSize;
    public final int initialMaxSize;
    public int maxSize;
    // Access-ordered, so iteration starts at the least recently used entry.
    public final LinkedHashMap<K, V> map;

    public LruCache(int size) {
        // The true flag orders iteration by access, so get also moves a key to the most recent
        // end.
        this.map = new LinkedHashMap<>(100, 0.75f, true);
        this.currentSize = 0;
        this.initialMaxSize = size;
        this.maxSize = size;
    }

    @Override // app.lru.Cache
    public synchronized int maxSize() {
        return this.maxSize;
    }

    public final void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public synchronized void resize(float multiplier) {
        if (multiplier < 0.0f) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // Example: an initial size of 50 and a multiplier of 0.5 give a limit of 25, and the cache
        // is trimmed to it at once.
        this.maxSize = Math.round(this.initialMaxSize * multiplier);
        trimToMaxSize();
    }

    /**
     * Subclasses weigh entries here; a value must report the same cost when added and when
     * removed, or currentSize drifts from the real total.
     */
    public int sizeOf(V item) {
        return 1;
    }

    public void entryRemoved(K key, V oldValue) {
    }

    @Override // app.lru.Cache
    public void clear() {
        trimToSize(0);
    }

    public synchronized void trimToSize(int size) {
        while (this.currentSize > size) {
            Map.Entry<K, V> last = this.map.entrySet().iterator().next();
            V toRemove = last.getValue();
            this.currentSize -= sizeOf(toRemove);
            K key = last.getKey();
            // entryRemoved runs after the map and currentSize are updated, so the callback sees
            // the cache without that entry.
            this.map.remove(key);
            entryRemoved(key, toRemove);
        }
    }

    @Override // app.lru.Cache
    public synchronized boolean containsKey(K key) {
        return this.map.containsKey(key);
    }

    @Override // app.lru.Cache
    public synchronized V get(K key) {
        return this.map.get(key);
    }

    @Override // app.lru.Cache
    public synchronized Set<K> keySet() {
        return this.map.keySet();
    }

    @Override // app.lru.Cache
    public synchronized V put(K key, V item) {
        // An item whose cost reaches the whole limit is refused: it is passed to entryRemoved, not
        // stored, any existing value for the key is kept, and null is returned.
        if (sizeOf(item) >= this.maxSize) {
            entryRemoved(key, item);
            return null;
        }
        V result = this.map.put(key, item);
        if (item != null) {
            this.currentSize += sizeOf(item);
        }
        // Replacing a key subtracts the old value's cost, so a cost-3 value replaced by a cost-5
        // one raises the total by 2.
        if (result != null) {
            this.currentSize -= sizeOf(result);
        }
        trimToMaxSize();
        return result;
    }

    @Override // app.lru.Cache
    public synchronized V remove(K key) {
        V value;
        // Unlike eviction, explicit removal does not call entryRemoved.
        value = this.map.remove(key);
        if (value != null) {
            this.currentSize -= sizeOf(value);
        }
        return value;
    }

    @Override // app.lru.Cache
    public synchronized int size() {
        return this.currentSize;
    }
}
