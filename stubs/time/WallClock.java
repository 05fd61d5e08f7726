// Stand-in: the Play services DefaultClock; only copied library code uses it.
package time;

public class WallClock {
}
