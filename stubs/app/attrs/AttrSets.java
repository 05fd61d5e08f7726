// Stand-in: appcompat's R.styleable.AlertDialog; only copied library code uses it.
package app.attrs;

public final class AttrSets {
    public static final int[] alertDialog = androidx.appcompat.R.styleable.AlertDialog;

    private AttrSets() {
    }
}
