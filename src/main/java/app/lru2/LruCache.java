package app.lru2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * LruCache
 */
public class LruCache<K, V> implements Cache<K, V> {

    // 索引
    public final LinkedHashMap<K, V> map;

    /**
     * 存储中的项目总数
     */
    public int currentSize;

    /**
     * 缓存将保留的最大项目数
     */
    public final int initialMaxSize;

    /**
     * 当前的最大尺寸
     */
    public int maxSize;

    public LruCache(int size) {
        // Access-order map (third argument true): get and put move an entry to the end, so
        // iteration starts at the least recently used.
        this.map = new LinkedHashMap<>(100, 0.75f, true);
        this.initialMaxSize = size;
        this.maxSize = size;

    }

    @Override
    public synchronized int getMaxSize() {
        return maxSize;
    }


    /**
     * 将缓存裁剪到当前的最大尺寸
     */
    public final void trimToMaxSize() {
        trimToSize(maxSize);
    }

    /**
     * 返回缓存中单个项目的大小。
     * <p>
     * <p>
     * 默认情况下，返回1的大小，因此该方法应该被覆盖以返回合理的大小
     * </p>
     *
     * @param item the potentially {@code null} item to get the size of
     */
    public int sizeOf(V item) {
        return 1;
    }


    /**
     * 项目被移除时回调。
     *
     * @param key   the potentially {@code null} key to be passed
     * @param value the potentially {@code null} item to be passed
     */
    public void onItemEvicted(K key, V value) {
    }

    /**
     * 清除所有项目。
     */
    @Override
    public void clear() {
        trimToSize(0);
    }


    /**
     * 如果缓存中包含指定键，返回{@code true}。
     *
     * @param key the potentially {@code null} key to be checked for containment
     */
    @Override
    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    /**
     * 根据乘数和初始最大尺寸更新最大尺寸。
     *
     * @param multiplier 与初始最大尺寸相乘的乘数
     */

    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // Always scales the initial size, not the current one; e.g. initial 50 and multiplier 0.5
        // give 25. Trims immediately after.
        maxSize = Math.round(initialMaxSize * multiplier);
        trimToMaxSize();
    }

    /**
     * 从缓存中删除项目，直到缓存的大小
     * 目标大小或更少。
     *
     * @param size 缓存应裁剪到的大小
     */
    public synchronized void trimToSize(int size) {
        while (currentSize > size) {
            // The first entry in iteration is the least recently used, so it is evicted first.
            Map.Entry<K, V> last = map.entrySet().iterator().next();
            final V toRemove = last.getValue();
            // sizeOf must return the same value as when the item was added, or currentSize drifts.
            currentSize -= sizeOf(toRemove);
            final K key = last.getKey();
            map.remove(key);
            onItemEvicted(key, toRemove);
        }
    }


    /**
     * 返回此键对应的缓存项目，如果没有
     * 找到则返回{@code null}。
     *
     * @param key 要从缓存中检索项目的键。
     */
    @Override
    public synchronized V get(K key) {
        return map.get(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return map.keySet();
    }

    @Override
    public synchronized V put(K key, V value) {
        // 项目本身不小于最大尺寸时不缓存
        if (sizeOf(value) >= maxSize) {
            // Too-large items are reported as evicted and never stored; any existing entry for the
            // key stays untouched.
            onItemEvicted(key, value);
            return null;
        }

        final V result = map.put(key, value);
        // Null values are stored but add nothing to currentSize.
        if (value != null) {
            currentSize += sizeOf(value);
        }
        if (result != null) {
            currentSize -= sizeOf(result);
        }

        trimToMaxSize();
        return result;
    }

    @Override

    public synchronized V remove(K key) {
        final V value = map.remove(key);
        if (value != null) {
            // Explicit removal does not call onItemEvicted.
            currentSize -= sizeOf(value);
        }
        return value;
    }

    @Override
    public synchronized int size() {
        return currentSize;
    }
}
