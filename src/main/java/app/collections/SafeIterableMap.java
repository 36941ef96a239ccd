/*
 * Keeps entries in a doubly linked list of Node objects from head to tail, counts them in size,
 * and finds keys by walking from head. Each iterator() call creates a BackwardIterator and
 * registers it in the weak listeners map. removeNode notifies every registered listener before it
 * unlinks the node, so live iterators can still read the removed node's links and step past it.
 * equals, hashCode and toString all go through iterator(), so each of those calls also registers a
 * new listener.
 */
package app.collections;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    public Node<K, V> head;
    public Node<K, V> tail;
    /**
     * Weak keys let an iterator drop out of this map once nothing else refers to it; the Boolean
     * values are not read here.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> listeners = new WeakHashMap<>();
    /**
     * Only removeNode changes this here, and equals compares it before walking any entries.
     */
    public int size = 0;

    /**
     * Scans from head and compares with each node key's equals, so each call costs one step per
     * node; returns null when no node matches.
     */
    @Nullable
    public Node<K, V> findNode(K key) {
        for (Node<K, V> currentNode = head; currentNode != null; currentNode = currentNode.next) {
            if (currentNode.key.equals(key)) {
                return currentNode;
            }
        }

        return null;
    }

    public V removeNode(@NonNull K key) {
        Node<K, V> node = findNode(key);

        if (null == node) {
            return null;
        }

        // The count drops before listeners run, so a listener that reads size already sees the new
        // value.
        --size;


        // Listeners are told while node.prev and node.next are still set, which BoundedIterator
        // needs to move its cursor or end to a neighbour; after unlinking, those links would be
        // null.
        if (!listeners.isEmpty()) {
            for (ModificationListener<K, V> listener : listeners.keySet()) {
                listener.onNodeRemoved(node);
            }
        }

        // Patches the neighbours around the node; removing the head or tail moves that field to
        // the neighbour, and removing the only node leaves both null.
        if (node.prev != null) {
            node.prev.next = node.next;
        } else {
            head = node.next;
        }

        if (node.next != null) {
            node.next.prev = node.prev;
        } else {
            tail = node.prev;
        }

        // Cleared only after the neighbours are patched, so the removed node no longer reaches
        // into the list.
        node.next = null;
        node.prev = null;
        return node.value;
    }

    @Override
    public final boolean equals(Object o){
        if (o == this) {
            return true;
        }

        if (!(o instanceof SafeIterableMap)) {
            return false;
        }

        SafeIterableMap<?, ?> map = (SafeIterableMap) o;

        Map.Entry<K, V> currentEntry, otherCurrentEntry;
        // Sizes must match first; entries are then compared pairwise in list order, so the same
        // pairs in a different order make the maps unequal.
        if (size != map.size) {
            return false;
        }

        Iterator<Map.Entry<K, V>> it1 = this.iterator();
        Iterator<?> it2 = map.iterator();

        while(it1.hasNext() && it2.hasNext()) {
            currentEntry = it1.next();

            otherCurrentEntry = (Map.Entry) it2.next();

            if ((currentEntry == null && otherCurrentEntry != null) || (currentEntry != null && !currentEntry.equals(otherCurrentEntry))) {
                return false;
            }
        }

        // Both iterators must run out together; if one ends early, the maps differ.
        return !it1.hasNext() && !it2.hasNext();
    }

    @Override
    public final int hashCode() {
        int h = 0;

        // Sums each node's key-hash XOR value-hash, so unlike equals the result does not depend on
        // entry order.
        for (Iterator<Map.Entry<K, V>> i = this.iterator(); i.hasNext(); h += i.next().hashCode()) {}

        return h;
    }

    @Override
    @NonNull
    public final Iterator<Map.Entry<K, V>> iterator() {
        // Start is head and end is tail; BackwardIterator's getPrevNode returns next, so this
        // walks from head to tail. An empty map gives a null cursor, so hasNext is false at once.
        BackwardIterator<K, V> iterator = new BackwardIterator<>(head, tail);
        // This registration is what lets removeNode keep the returned iterator valid.
        listeners.put(iterator, false);
        return iterator;
    }

    @Override
    public final String toString() {
        // Produces text such as [a=1, b=2] from each node's key=value form; an empty map prints
        // [].
        StringBuilder sb = (new StringBuilder()).append("[");
        Iterator<Map.Entry<K, V>> it = this.iterator();

        while(it.hasNext()) {
            sb.append((it.next()).toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }

        sb.append("]");
        return sb.toString();
    }

    /**
     * Immutable key/value pair that also carries the list links; setValue throws, so a value can
     * change only by swapping in another node.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        @NonNull
        public final V value;
        public Node<K, V> next;
        public Node<K, V> prev;

        public Node(@NonNull K key, @NonNull V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj){
            if (obj == this)
                return true;

            if (!(obj instanceof Node)) {
                return false;
            }

            Node<?, ?> node = (Node) obj;

            return key.equals(node.key) && value.equals(node.value);
        }

        @Override
        @NonNull
        public final K getKey() {
            return key;
        }

        @Override
        @NonNull
        public final V getValue() {
            return value;
        }

        @Override
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return key + "=" + value;
        }

        /**
         * Consistent with equals, which compares both key and value.
         */
        @Override
        public final int hashCode() {
            return key.hashCode() ^ value.hashCode();
        }
    }

    /**
     * Callback that removeNode invokes on each registered listener before the removed node is
     * unlinked.
     */
    public static abstract class ModificationListener<K, V> {

        public abstract void onNodeRemoved(@NonNull Node<K, V> node);
    }

    // Walks from the start node to the end node and stays valid when nodes are removed
    public abstract static class BoundedIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        /**
         * Last node to return; moves to a neighbour when that node is removed, or becomes null
         * when nothing is left to visit.
         */
        public Node<K, V> end;
        /**
         * Node the next call to next() returns; null once iteration is done.
         */
        public Node<K, V> cursor;

        public BoundedIterator(Node<K, V> start, Node<K, V> end) {
            this.end = end;
            cursor = start;
        }

        /**
         * Example with list A,B,C in a BackwardIterator, cursor B and end C: removing B moves
         * cursor to C, while removing C instead moves end to B, so iteration stops after B.
         */
        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // When the removed node is both cursor and end, nothing is left, so both become null
            // and the two checks below do nothing.
            if (end == node && node == cursor) {
                cursor = null;
                end = null;
            }

            if (end == node) {
                end = getNextNode(end);
            }

            // Runs after end may have moved, so nextNode compares against the updated end.
            if (cursor == node) {
                cursor = nextNode();
            }

        }

        @Override
        public final boolean hasNext(){
            return null != cursor;
        }

        /**
         * Returns the cursor and advances; past the end it returns null rather than throwing.
         */
        @Override
        public final Map.Entry<K, V> next() {
            Node<K, V> node = cursor;
            cursor = nextNode();

            return node;
        }

        /**
         * Stops at end or when end was cleared, otherwise steps with getPrevNode; getNextNode is
         * used only to shift end when end is removed.
         */
        private Node<K, V> nextNode() {
            if (cursor == end || end == null) {
                return null;
            }

            return getPrevNode(cursor);
        }

        public abstract Node<K, V> getNextNode(Node<K, V> node);

        public abstract Node<K, V> getPrevNode(Node<K, V> node);
    }

    /**
     * Advances along prev from start; a removed end moves to its next node.
     */
    public static final class ForwardIterator<K, V> extends BoundedIterator<K, V> {
        public ForwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> getNextNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public Node<K, V> getPrevNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Advances along next from start, and a removed end moves to its prev node.
     */
    public static final class BackwardIterator<K, V> extends BoundedIterator<K, V> {
        public BackwardIterator(Node<K, V> start, Node<K, V> end) {
            super(start, end);
        }

        @Override
        public Node<K, V> getNextNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public Node<K, V> getPrevNode(Node<K, V> node) {
            return node.next;
        }
    }

    // Starts at the current head and stays valid when nodes are removed
    public final class ListenerIterator extends ModificationListener<K, V> implements Iterator {
        /**
         * Last node returned; null before the first next() or after a removal left no node before
         * it.
         */
        public Node<K, V> current;
        /**
         * True means the next call to next() starts at head instead of following current.
         */
        public boolean started = true;

        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // Steps back to the removed node's prev, which is still set because listeners run
            // before unlinking; with no prev, started makes the next call begin at the new head,
            // e.g. removing A from A,B,C while on A resumes at B.
            if (node == current) {
                current = current.prev;
                started = current == null;
            }

        }

        /**
         * Reads the enclosing map's head at call time, so the answer follows removals made before
         * the first next().
         */
        @Override
        public final boolean hasNext(){
            if (started) {
                return head != null;
            } else {
                return current != null && current.next != null;
            }
        }

        @Override
        public final Object next(){
            if (started) {
                started = false;
                current = head;
            } else {
                // Follows current.next, which unlinking has already pointed past any removed
                // successor; yields null when current is null.
                current = current != null ? current.next : null;
            }

            return current;
        }
    }
}
