/*
 * Stateless, so the one shared INSTANCE serves every sort.
 */
package app.util;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name, as the status folders list them for the grids.
 */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public final int compare(File first, File second) {
        // Case-sensitive and by character code, so "Z.jpg" sorts before "a.jpg".
        return first.getName().compareTo(second.getName());
    }
}
