/*
 * Decoder that accepts an InputStream only when animation is not disabled in the options and the
 * header parsers identify the data as GIF. Decoding reads the whole stream into memory, wraps the
 * bytes in a ByteBuffer and hands them to the ByteBufferGifDecoder given at construction. A read
 * error is logged and becomes a null result rather than an exception.
 */
package app.zenravan;

import Q0.ImageHeaderParserUtils;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import k1.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class StreamGifDecoder implements ResourceDecoder
{

    public final List decoders;
    public final ArrayPool byteArrayPool;
    public final ResourceDecoder gifDecoder;

    public StreamGifDecoder(List decoders, ByteBufferGifDecoder gifDecoder, ArrayPool pool)
    {
        this.decoders = decoders;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = pool;
    }

    @Override
    public final Resource decode(Object object, int width, int height, k1.Options options)
            throws IOException
    {
        InputStream source = (InputStream) object;

        byte[] data = null;
        ByteArrayOutputStream baos = null;
        try
        {
            // The stream is copied in 16384-byte chunks: a 40,000-byte GIF takes reads of 16384,
            // 16384 and 7232 bytes before read returns -1.
            baos = new ByteArrayOutputStream(16384);
            byte[] buffer = new byte[16384];
            for (int i;;)
            {
                i = source.read(buffer);
                if (i == -1)
                    break;
                baos.write(buffer, 0, i);
            }

            baos.flush();
            data = baos.toByteArray();

        }
        catch (IOException e)
        {
            // Level 5 is Log.WARN, matching the Log.w call below.
            if (Log.isLoggable("StreamGifDecoder", 5))
            {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }

        if (data == null)
        {
            // Returns null instead of throwing when the stream could not be read.
            return null;
        }
        else
        {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            return this.gifDecoder.decode(buffer, width, height, options);
        }

    }

    @Override
    public final boolean handles(Object object, k1.Options options) throws IOException
    {
        InputStream source = (InputStream) object;
        // When animation is disabled this decoder declines every stream, whatever its type.
        boolean isAnimationHandled = !((Boolean) options.get(GifOptions.disableAnimation)).booleanValue();
        if (isAnimationHandled)
        {
            List decoders = this.decoders;
            // getImageType receives byteArrayPool and the parser list and reads the header from
            // source.
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getImageType(this.byteArrayPool, source, decoders);

            ImageHeaderParser.ImageType gifType = ImageHeaderParser.ImageType.GIF;

            if (type == gifType) {
                return true;
            } else return false;
        } else {
            return false;
        }


    }
}
