// Stand-in: kotlin's SetBuilder of ints; only copied library code uses it.
package collect;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class BuildableSet extends AbstractSet {
    public final LinkedHashSet backing = new LinkedHashSet();

    public boolean add(int value) {
        return backing.add(value);
    }

    @Override
    public Iterator iterator() {
        return backing.iterator();
    }

    @Override
    public int size() {
        return backing.size();
    }
}
