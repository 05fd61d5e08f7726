package res;

import tordatia.whatsbubble.whatsbubble.R;

/**
 * The attributes ScrollViewWithMaxHeight reads: index 0 is maxHeight.
 */
public final class ScrollStyleable {
    public static final int[] styleable = R.styleable.ScrollViewWithMaxHeight;

    private ScrollStyleable() {
    }
}
