package app.zenravan;

import Q0.DocumentsUtils;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;

import m1.DiskCacheStrategies;
import m1.DiskCacheStrategy;

/**
 * Plays a GIF by decoding one frame at a time through Glide into EditorCallback targets and
 * pushing each finished frame to every GifDrawable in frames. At most one frame request is in
 * flight at any time.
 */
public final class GifFrameLoader
{
    public final ArrayList frames;
    public final RequestManager requestManager;
    public boolean isStarted;
    public boolean isLoading;
    public boolean isCancelled;
    public RequestBuilder requestBuilder;
    public final n1.BitmapPool bitmapPool;
    public final Handler handler;
    public final j1.GifDecoder gifDecoder;
    public EditorCallback currentFrame;
    public EditorCallback nextFrame;
    public Bitmap firstFrame;

    public EditorCallback pendingFrame;

    public int bitmapSize;
    public int frameWidth;
    public int frameHeight;

    /**
     * Every frame request skips the disk and memory caches, uses the animation pool and is sized
     * to width by height, so each frame is decoded afresh.
     */
    public GifFrameLoader(Glide glide, j1.StandardGifDecoder gifDecoder, int width, int height, s1.BitmapTransformation transformation, Bitmap firstFrame)
    {
        ContextWrapper glideContext = glide.glideContext;
        Context context1 = glideContext.getBaseContext();
        RequestManager glideRequests = Glide.getRetriever(context1).get(context1);
        Context context2 = glideContext.getBaseContext();
        RequestBuilder requestBuilder = Glide.getRetriever(context2).get(context2).as(Bitmap.class).apply(RequestManager.DECODE_TYPE_BITMAP);
        z1.RequestOptions transient3 = new z1.RequestOptions();
        DiskCacheStrategy diskCacheStrategyOverride = DiskCacheStrategies.NONE;
        z1.RequestOptions diskCacheStrategy = (z1.RequestOptions) transient3.diskCacheStrategy(diskCacheStrategyOverride);

        z1.RequestOptions animationPool = (z1.RequestOptions) diskCacheStrategy.useAnimationPool();

        z1.RequestOptions noMemoryCache = (z1.RequestOptions) animationPool.skipMemoryCache();

        RequestBuilder requestBuilder2 = requestBuilder.apply((z1.RequestOptions) noMemoryCache.override(width, height));

        // Frame targets post to this main-looper handler; message 2 carries a frame that is no
        // longer shown.
        this.handler = new Handler(Looper.getMainLooper(), new FrameLoaderCallback(0, this));
        this.frames = new ArrayList();
        this.requestManager = glideRequests;
        this.bitmapPool = glide.bitmapPool;

        this.requestBuilder = requestBuilder2;
        this.gifDecoder = gifDecoder;
        this.setFrameTransformation(transformation, firstFrame);
    }

    /**
     * Does nothing unless the loader is started and no load is running, which keeps frame requests
     * one at a time.
     */
    public final void loadNextFrame()
    {
        if (!this.isStarted || this.isLoading)
        {
            return;
        }
        else
        {
            // A frame that finished while the loader was stopped is shown first instead of
            // decoding a new one.
            if (this.pendingFrame != null)
            {
                EditorCallback toShow = this.pendingFrame;
                this.pendingFrame = null;
                this.onFrameReady(toShow);
                return;
            }
            this.isLoading = true;
            j1.GifDecoder gifDecoder = this.gifDecoder;
            j1.StandardGifDecoder decoderState = (j1.StandardGifDecoder) gifDecoder;

            j1.GifHeader header = decoderState.header;

            int count = header.frameCount;

            // Delay of the current frame: 0 without frames, -1 when the pointer is out of range
            int delayMs;
            if (count > 0 && decoderState.framePointer >= 0)
            {
                if (decoderState.framePointer < count)
                {
                    j1.GifFrame frame = (j1.GifFrame) header.frames.get(decoderState.framePointer);

                    delayMs = frame.delay;
                }
                else
                {
                    delayMs = -1;
                }
            }
            else
            {
                delayMs = 0;
            }
            // Taken before the pointer moves, so it uses the delay of the frame now shown: uptime
            // 5000 with a 100 ms delay gives 5100.
            long nextFrameTime = SystemClock.uptimeMillis() + delayMs;

            // Wraps to the first frame: with 4 frames, pointer 3 becomes 0. frameCount must be
            // positive here, or the modulo throws ArithmeticException.
            decoderState.framePointer = (decoderState.framePointer + 1) % decoderState.header.frameCount;

            this.nextFrame = new EditorCallback(this.handler, decoderState.framePointer, nextFrameTime);
            RequestBuilder requestBuilder = this.requestBuilder;
            // A random signature gives every request its own cache key, so Glide never hands back
            // an earlier frame's bitmap.
            C1.ObjectKey signature = new C1.ObjectKey(Math.random());
            z1.RequestOptions tse = (z1.RequestOptions) (new z1.RequestOptions()).signature(signature);
            RequestBuilder kReqBuilder = requestBuilder.apply(tse).load(gifDecoder);
            kReqBuilder.into(this.nextFrame, null, kReqBuilder, D1.Executors.MAIN_THREAD_EXECUTOR);
        }
    }

    /**
     * Clears the loading flag. When cancelled, the frame goes straight to message 2. When stopped,
     * it is kept as pendingFrame for the next start.
     */
    public final void onFrameReady(EditorCallback frame)
    {
        this.isLoading = false;
        if (this.isCancelled)
        {
            this.handler.obtainMessage(2, frame).sendToTarget();
            return;
        }
        else
        {
            if (!this.isStarted)
            {
                this.pendingFrame = frame;
                return;
            }
            // A frame with no bitmap leaves currentFrame unchanged, but loading still goes on.
            if (frame.resource != null)
            {
                // The placeholder first frame goes back to the pool once a decoded frame can
                // replace it.
                if (this.firstFrame != null)
                {
                    this.bitmapPool.put(this.firstFrame);
                    this.firstFrame = null;
                }

                EditorCallback previousFrame = this.currentFrame;
                this.currentFrame = frame;

                ArrayList callbacks = this.frames;
                // Walked from the end, so indices below i stay valid if the entry at i is removed.
                for (int i = callbacks.size() - 1; i >= 0; --i)
                {
                    GifDrawable drawable = (GifDrawable) callbacks.get(i);
                    Drawable.Callback callback;
                    // Walk up to the outermost callback of the drawable chain
                    for (callback = drawable.getCallback(); callback instanceof Drawable; callback = ((Drawable) callback).getCallback())
                    {
                    }
                    // A drawable whose outermost callback is null is not attached to a view and is
                    // stopped.
                    if (callback == null)
                    {
                        drawable.stop();
                        drawable.invalidateSelf();
                    }
                    else
                    {
                        drawable.invalidateSelf();
                        GifFrameLoader loader = drawable.state.frameLoader;
                        EditorCallback current = loader.currentFrame;
                        // Showing the last frame index counts one full loop.
                        if ((current != null ? current.index : -1) == ((j1.StandardGifDecoder) loader.gifDecoder).header.frameCount - 1)
                        {
                            drawable.loopCount++;
                        }
                        int maxLoopCount = drawable.maxLoopCount;
                        // A maxLoopCount of -1 loops forever.
                        if (maxLoopCount != -1 && drawable.loopCount >= maxLoopCount)
                        {
                            drawable.stop();
                        }
                    }
                }

                // The old frame is handed off only after every drawable has been invalidated to
                // show the new one.
                if (previousFrame != null)
                {
                    this.handler.obtainMessage(2, previousFrame).sendToTarget();
                }
            }
            this.loadNextFrame();
            return;
        }
    }

    /**
     * Both arguments must be non-null. bitmapSize, frameWidth and frameHeight are all taken from
     * firstFrame.
     */
    public final void setFrameTransformation(k1.Transformation transformation, Bitmap firstFrame)
    {
        DocumentsUtils.checkNotNull(transformation, "Argument must not be null");
        DocumentsUtils.checkNotNull(firstFrame, "Argument must not be null");
        this.firstFrame = firstFrame;

        RequestBuilder requestBuilder = this.requestBuilder;
        z1.RequestOptions tframeTransform = (z1.RequestOptions) (new z1.RequestOptions()).transform(transformation, true);
        RequestBuilder nrequestBuilder = requestBuilder.apply(tframeTransform);
        this.requestBuilder = nrequestBuilder;
        this.bitmapSize = D1.Util.getBitmapByteSize(firstFrame);
        this.frameWidth = firstFrame.getWidth();
        this.frameHeight = firstFrame.getHeight();
    }
}
