// Stand-in: Guava's ToStringHelper ValueHolder; only copied library code uses it.
package base;

public class ValueHolder {
    public ValueHolder next;
    public Object value;

    public ValueHolder(int unused) {
    }
}
