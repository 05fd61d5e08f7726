// Stand-in: a dispatcher with its target; only copied library code uses it.
package dispatch;

public class Dispatcher {
    public final Target target;

    public Dispatcher(Target target) {
        this.target = target;
    }

    public interface Target {
        void dispatch(int code);
    }
}
