// Stand-in: Glide's ResourceDecoder; only copied library code uses it.
package k1;

import java.io.IOException;

import m1.TouchEvaluator;

public interface ResourceDecoder {
    TouchEvaluator decode(Object source, int width, int height, Options options) throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
