// Stand-in: kotlin's EmptySet; only copied library code uses it.
package sets;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

public final class EmptyIdSet extends AbstractSet {
    public static final EmptyIdSet INSTANCE = new EmptyIdSet();

    private EmptyIdSet() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
