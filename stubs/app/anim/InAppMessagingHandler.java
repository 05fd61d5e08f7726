// Stand-in: the in-app messaging connector handler with its event names and listener; only copied library code uses it.
package app.anim;

import java.util.HashSet;
import java.util.Set;

public class InAppMessagingHandler {
    public final Set eventNames = new HashSet();
    public Object client;
}
