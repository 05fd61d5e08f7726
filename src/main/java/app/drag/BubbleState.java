/*
 * Per-bubble state shared by BubblesManager and its gesture and animation classes. It holds the
 * layout params they move, the size measured once at creation, and the drag limits derived from
 * that size. Touches reach it through dispatchTouch, and detector wraps a GestureListener for this
 * bubble.
 */
package app.drag;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import app.events.TouchDetector;

/**
 * State for one badge: its layout params, measured size, drag limits and the animations that move
 * it.
 */
public final class BubbleState {
  public final BubblesManager host;

  public final CountBadgeHolder badge;

  public final int index;
  public ReleaseTask slider;



  public int[] chainTopHistory;
  public int edgeSide;
  public int[] chainLeftHistory;


  public MoveAnimation settle;
  public MoveAnimation slideIn;
  public MoveAnimation flingAnimation;



  public final TouchDetector detector;
  public final TouchDragHandler gestureHandler;
  public MoveAnimation followXAnimation;
  public MoveAnimation followYAnimation;


  public boolean onRemoveTarget, dragStarted;

  public final int maxY;

  public final RelativeLayout.LayoutParams params;

  public final int height;
  public final int width;
  public MoveAnimation bounceIn;
  public MoveAnimation bounceOut;
  public MoveAnimation snapXAnimation;
  public MoveAnimation snapYAnimation;

  public LoopAnimation chainAnimation;


  public int rightEdgeX, leftEdgeX;

  public BubbleState(BubblesManager host, CountBadgeHolder badge, RelativeLayout.LayoutParams params, int index) {
    // TouchDragHandler and GestureListener receive this before width, height and the offsets are
    // set, so their constructors must not read those fields.
    this.gestureHandler = new TouchDragHandler(this);
    this.host = host;
    this.badge = badge;
    this.params = params;
    this.index = index;
    this.detector = new TouchDetector(host.context, new GestureListener(this), 0);
    // Measured once here. width, height and every limit below stay fixed even if the badge's
    // content later changes size.
    badge.rootView.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
    FrameLayout root = (FrameLayout) badge.rootView;
    this.width = root.getMeasuredWidth();
    this.height = root.getMeasuredHeight();
    // Example: a width of 200 gives leftEdgeX = -40.
    this.leftEdgeX = (int) (-this.width * DimensionUtils.START_RATIO);
    // The right limit mirrors the left one: screenWidth less END_RATIO of the badge width.
    this.rightEdgeX = (int) (BubblesManager.screenWidth - this.width * DimensionUtils.END_RATIO);
    // Lowest top margin that keeps the whole badge on screen below the status bar. For example,
    // 1920 - 60 - 200 = 1660.
    this.maxY = BubblesManager.screenHeight - BubblesManager.statusBarHeight - this.height;
  }


  public final void dispatchTouch(MotionEvent event) {
    // Only forwards the event. Drag handling lives in TouchDragHandler.
    gestureHandler.handleTouch(event );
  }


}
