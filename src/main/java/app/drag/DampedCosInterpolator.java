package app.drag;

import android.animation.TimeInterpolator;

public final class DampedCosInterpolator implements TimeInterpolator {
  // cosine oscillation around 1 whose amplitude decays with the square of time
  @Override
  public final float getInterpolation(float input) {
    // Input 0 returns 0. Input 1 gives scaledInput = 7.85, where the result is about 1.0.
    float scaledInput = input * 7.85f;

    if( scaledInput == 1.0f  )
            return 1.0f;

    double cos = Math.cos(scaledInput );

    return (float)( 1.0 - cos / ( (scaledInput+1.0f)* (scaledInput+1.0f) ) );
  }
}
