/*
 * Static and shared by the whole process, so the list must be filled before the viewer is opened.
 */
package data;

import java.util.ArrayList;

/**
 * Image paths that com.draveto.PageViewr pages through, in order; its "id" extra is the index
 * shown first.
 */
public final class PathStore {
    public static final ArrayList<String> IMAGE_PATHS = new ArrayList<>();
}
