// Stand-in: Glide's ImageHeaderParserUtils.getType; only copied library code uses it.
package Q0;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserUtils {
    private ImageHeaderParserUtils() {
    }

    public static ImageHeaderParser.ImageType getImageType(ArrayPool pool, InputStream stream, List parsers) throws IOException {
        for (Object parser : parsers) {
            // Unlike Glide, the stream is not marked and reset between parsers.
            ImageHeaderParser.ImageType type = ((ImageHeaderParser) parser).getType(stream);
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
