// Stand-in: firebase-components' Provider; only copied library code uses it.
package X3;

public interface Provider {
    Object get();
}
