// Stand-in: Glide's RequestManager with its lifecycle; only copied library code uses it.
package app.tasks;

public class m_2 {
    public Lifecycle C;

    public interface Lifecycle {
        void g(m_2 listener);
    }
}
