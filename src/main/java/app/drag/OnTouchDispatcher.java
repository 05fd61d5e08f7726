/*
 * Routes touches to one target chosen by kind. Kind 0 hands the event to an OverlayWindow's item
 * and consumes it, and 1 drags a FastScroller's handle. Kind 2 forwards to an ad holder's tracker
 * without consuming, and 3 consumes and ignores the event. Any other kind defers to a
 * HorizontalListView's gesture detector and returns its result.
 */
package app.drag;

import android.view.MotionEvent;
import android.view.View;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.google.android.gms.internal.ads.o5_2;
import com.draveto.quick.nocrop.HorizontalListView;
import scroller.TrackHolder;
import scroller.ThumbAnimation;
import ads.AdHolder;

public final class OnTouchDispatcher implements View.OnTouchListener {
  public final int kind;
  public final Object target;

  public OnTouchDispatcher(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent event) {
    int mode = this.kind;
    boolean handled = false;
    final Object host = this.target;
    switch (mode) {
      default:
        return ((HorizontalListView) host).gestureDetector.onTouchEvent(event);
      case 3:
        return true;

      case 2: {
          final AdHolder adHolder = (AdHolder) host;
          o5_2 tracker = adHolder.touchTracker;
          if (tracker != null) {
            tracker.b.a(event);
            return false;
          }
          return false;
        }
      case 1: {
          final FastScroller fastScroller = (FastScroller) host;
          // Asks ancestors not to intercept, so a parent scroll container cannot take over the
          // drag.
          fastScroller.requestDisallowInterceptTouchEvent(true);

          if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {

            // Only a down event, and only when N is set, notifies the controller's onGrab; move
            // events skip this.
            if (fastScroller.N != null && event.getAction() == MotionEvent.ACTION_DOWN) {
              TrackHolder trackHolder = fastScroller.M;
              if (trackHolder.getController() != null) {
                trackHolder.getController().onGrab();
              }
            }

            fastScroller.L = true;
            float f;
            int viewLength;
            int handleLength;
            // c() chooses the axis: true uses raw Y and heights, false uses raw X and widths.
            // getLocationInWindow overwrites both array slots, so f ends up relative to the
            // handle's parent.
            if (fastScroller.c()) {
              f = event.getRawY();
              int[] location = new int[2];
              location[0] = 0;
              View handle = fastScroller.D_3;
              location[1] = (int) handle.getY();
              ((View) handle.getParent()).getLocationInWindow(location);
              f -= location[1];
              viewLength = fastScroller.getHeight();
              handleLength = fastScroller.D_3.getHeight();
            } else {
              f = event.getRawX();
              int[] location = new int[2];
              View handle = fastScroller.D_3;
              location[0] = (int) handle.getX();
              location[1] = 0;
              ((View) handle.getParent()).getLocationInWindow(location);
              f -= location[0];
              viewLength = fastScroller.getWidth();
              handleLength = fastScroller.D_3.getWidth();
            }
            // Maps the offset over the free track length; e.g. f 150, length 600 and handle 100
            // give 0.3. Values are not clamped here, and equal lengths give an infinite or NaN
            // position.
            float position = f / (viewLength - handleLength);
            fastScroller.setScrollerPosition(position);
            FastScroller.a(fastScroller, position);
          } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release clears L; the release animation is prepared and then started only when N and
            // a controller both exist.
            fastScroller.L = false;
            if (fastScroller.N != null) {
              TrackHolder trackHolder = fastScroller.M;
              if (trackHolder.getController() != null) {
                ThumbAnimation animation = (ThumbAnimation) trackHolder.getController().releaseAnimation;
                animation.prepare();
                animation.animator.start();
              }
            }
          } else {
            // Other actions, such as cancel, return false and are not consumed; down, move and up
            // return true.
            return handled;
          }
          return true;
        }
      case 0:
        ((OverlayWindow) host).item.dispatchTouch(event);
        return true;
    }
  }
}
