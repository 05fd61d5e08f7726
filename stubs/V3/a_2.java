// Stand-in: an unidentified library interface; only copied library code uses it.
package V3;

public interface a_2 {
}
