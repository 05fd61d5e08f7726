// Stand-in: the Play services data holder that the copied callback keeps as its value; only copied library code uses it.
package data;

public class DataHolder {
}
