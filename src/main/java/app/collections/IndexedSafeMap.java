/*
 * Replaces the linked map's list walk with a HashMap lookup. findNode, and therefore the parent's
 * removeNode, sees only keys present in index, and removal then drops that key from it.
 */
package app.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public final class IndexedSafeMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> index = new HashMap<>();

    @Override
    @Nullable
    public final Node<K,V> findNode(K k) {
        return index.get(k);
    }

    @Override
    public final V removeNode(@NonNull K key) {
        V removed = super.removeNode(key);
        index.remove(key);

        return removed;
    }
}
