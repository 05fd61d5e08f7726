/*
 * Converts dp to pixels with the manager context's display metrics, truncating; e.g. 10dp at
 * density 2.625 gives 26.
 */
package app.drag;

import android.util.TypedValue;

public abstract class DimensionUtils {

  public static int toPx(int dp) {
    float px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp,
            BubblesManager.getInstance().context.getResources().getDisplayMetrics()
      ) ;

    return (int) px;
  }

  public static final int DEFAULT_SIZE = toPx(200);

  public static float START_RATIO = 0.2f;
  public static float END_RATIO = 0.8f;
}
