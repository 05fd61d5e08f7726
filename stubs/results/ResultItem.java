// Stand-in: a result that the copied library code delivers; only copied library code uses it.
package results;

public class ResultItem {
}
