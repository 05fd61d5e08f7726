// Stand-in: androidx.arch.core SafeIterableMap and its entry iterator; only copied library code uses it.
package arch;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class EntryIterator implements Iterator {
    public final Iterator entries;

    public EntryIterator(Iterator entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Object next() {
        return entries.next();
    }

    public static class Map extends LinkedHashMap {
        /**
         * Removing entries while iterating throws ConcurrentModificationException here, whereas
         * SafeIterableMap's iterators allow removal during iteration.
         */
        public Iterator iterator() {
            return new EntryIterator(entrySet().iterator());
        }
    }
}
