/*
 * Looks the filter id up in a fixed table indexed by id; index 0 has no filter and maps to the
 * default branch 0.
 */
package enums;

/**
 * Maps an editor filter id (FilterFragment's list: 1 None, 2 Sketch, 3 GrayScale, 4 Bright,
 * 5 Contrast, 6 Invert, 7 Kuwahara, 8 Pixelation, 9 Sepia, 10 Swirl, 11 Vignette, 12 Toon) to
 * the branch of CrashReportingHelper.loadImageWithTransform that applies it. Ids without a
 * branch of their own give 0, the default branch.
 */
public final class FilterBranches {
    // Branches: 1 identity, 2 grayscale, 3 brightness, 4 contrast, 5 invert, 6 pixelate,
    // 7 swirl (rotate), 8 saturation, 9 vignette, 10 sepia, 11 sharpen.
    private static final int[] BRANCH_BY_FILTER_ID = {0, 1, 11, 2, 3, 4, 5, 0, 6, 10, 7, 9, 8};

    private FilterBranches() {
    }

    public static int branchFor(int filterId) {
        // Out-of-range ids, negative or 13 and above, fall back to branch 0 instead of throwing.
        if (filterId < 0 || filterId >= BRANCH_BY_FILTER_ID.length) {
            return 0;
        }
        // For example id 2 reads index 2 and gives 11, while id 7 gives 0.
        return BRANCH_BY_FILTER_ID[filterId];
    }
}
