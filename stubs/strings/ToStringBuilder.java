// Stand-in: Guava's MoreObjects.ToStringHelper; only copied library code uses it.
package strings;

import base.ValueHolder;

public class ToStringBuilder {
    public final String className;
    public final ValueHolder head = new ValueHolder(0);
    public Object tail = head;

    public ToStringBuilder(String className, int unused) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (ValueHolder holder = head.next; holder != null; holder = holder.next) {
            // Only values are printed here, where Guava writes name=value for named entries and
            // can omit nulls.
            builder.append(separator).append(holder.value);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
