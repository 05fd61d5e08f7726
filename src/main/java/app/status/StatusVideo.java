/*
 * One shared static slot; each new preview overwrites the previous path.
 */
package app.status;

/**
 * The video that VideoPreviewActivity plays: a file path or a content URI string, set by the
 * preview pager before it starts the player.
 */
public final class StatusVideo {
    public static String path;
}
