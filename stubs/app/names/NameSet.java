// Stand-in: the analytics connector's set of excluded event names; only copied library code uses it.
package app.names;

import java.util.HashSet;

public class NameSet extends HashSet<String> {
}
