// Stand-in: Glide's ByteBufferGifDecoder; only copied library code uses it.
package app.zenravan;

import k1.ResourceDecoder;

public interface ByteBufferGifDecoder extends ResourceDecoder {
}
