package app.drag;

import android.animation.TimeInterpolator;

public final class DampedCosInterpolator implements TimeInterpolator {
  // cosine oscillation around 1 whose amplitude decays with the square of time
  @Override
  public final float getInterpolation(float intval) {
    // Input 0 returns 0. Input 1 gives i = 7.85, where the result is about 1.0.
    float i = intval * 7.85f;

    if( i == 1.0f  )
            return (float)1.0f;

    double cos = Math.cos(i );

    return (float)( 1.0 - cos / ( (i+1.0f)* (i+1.0f) ) );
  }
}
