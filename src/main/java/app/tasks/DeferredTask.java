/*
 * Runs one of many small deferred jobs on a single target object, so one Runnable class can be
 * posted to handlers, views or executors; the integer kind given at construction picks the job.
 * Several jobs chain themselves: a case posts a new DeferredTask wrapping this one, and the
 * follow-up case reaches the first target through the wrapper's target field. So kind 11 expects a
 * target built by kind 10, 13 by 12, 14 by 13, 16 by 15, 17 by 16 and 20 by 19. Kind 2 reposts
 * itself each animation frame, and kind 23 loops until its thread is interrupted.
 */
package app.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.z_2;

import com.google.android.gms.internal.ads.Xa;
import com.google.android.gms.internal.ads.he;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import ads.AdLoadListener;
import ads.EmptyQueryTask;
import ads.FailedAdLoader;
import ads.FailedLoadTask;

import arch.EntryIterator;

import binding.AttachListener;
import binding.ViewDataBinding;

import cache.ResourceTracker;
import cache.TrackedReference;

import callbacks.DeferredAction;

import collect.BuildableSet;

import compat.ViewHelper;

import dragging.DragHelper;

import drawable.StateDrawable;

import drawer.DrawerDragCallback;
import drawer.DrawerParams;

import app.cutout.BubbleCallback;

import logging.SafeLog;

import model.DropEvent;

import scroll.ListAutoScroller;
import scroll.RampScroller;

import sets.EmptyIdSet;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import tracking.TableObserver;
import tracking.TableTracker;

import util.SetsKt;

import androidx.work.ListenableWorker.Result;

import app.bubble.BubbleChatWindow;
import app.bubble.WindowLayoutTask;
import app.drag.BubblesManager;
import app.drag.CountBadgeHolder;
import app.drag.DragTouchListener;
import app.drag.GestureListener;
import app.drag.BubbleState;
import app.drag.MoveAnimation;
import app.drag.OverlayWindow;
import app.drag.PostLayoutTask;
import app.drag.ShowViewTask;
import app.signal.AdsLogger;

import tordatia.whatsbubble.whatsbubble.R;

public final class DeferredTask implements Runnable {
   // Selects which of the tasks below this runnable performs on its target.
   public final int kind;
   /**
    * The object the chosen job works on. Each case casts it to the type it needs, so pairing a
    * kind with the wrong target type fails with ClassCastException only when run is called.
    */
   public final Object target;

   /**
    * Nothing is checked here; the kind and target pairing is only tested by the cast inside run.
    */
   public DeferredTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Collects the ids in column 0 of every row flagged invalidated = 1 in the modification log.
    * Only when at least one id was found does it run the tracker's cleanupStatement. Kind 7 calls
    * it inside a transaction. A found id with a null statement throws IllegalStateException.
    */
   public final BuildableSet collectInvalidatedTableIds() {
      TableTracker tracker = (TableTracker)this.target;
      BuildableSet ids = new BuildableSet();
      // try-with-resources closes the cursor even when reading a row throws.
      try (Cursor cursor = tracker.database.query(new SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null)) {
         while(cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
         }
      }

      // An empty log yields an empty result, and the update below is skipped entirely.
      BuildableSet result = SetsKt.build(ids);
      if (!result.backing.isEmpty()) {
         if (((TableTracker)this.target).cleanupStatement == null) {
            throw new IllegalStateException("Required value was null.".toString());
         }

         SupportSQLiteStatement statement = ((TableTracker)this.target).cleanupStatement;
         if (statement == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
         }

         statement.executeUpdateDelete();
      }

      return result;
   }

   @Override
   public final void run() {
      // Every case ends with its own return, so no case falls through into the next.
      switch(this.kind) {
      case 0:
         // Flushing can fail after the activity state has been saved or once its host is gone.
         // Those two cases are ignored, and the task just ends.
         try {
            BaseActivity.flushPendingTransactions((BaseActivity)this.target);
         } catch (IllegalStateException e) {
            // Matching is by exact message text, so any other IllegalStateException or
            // NullPointerException, or a reworded message, is rethrown.
            if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
               throw e;
            }
         } catch (NullPointerException e) {
            if (!TextUtils.equals(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
               throw e;
            }
         }

         return;
      case 1: {
         StateDrawable drawable = (StateDrawable)this.target;
         // Refreshes the drawable's state with true, then invalidates it so the new state is
         // redrawn.
         drawable.refresh(true);
         drawable.invalidateSelf();
         return;
      }
      case 2: {
         ListAutoScroller helper = (ListAutoScroller)this.target;
         // Does nothing once animating is false, which also ends the repost chain below.
         if (helper.animating) {
            // On the first frame after a reset, the ramp restarts at the current time with no stop
            // time, and deltaTime gets that same time so the first delta is measured from now.
            if (helper.needsReset) {
               helper.needsReset = false;
               RampScroller scroller = helper.scroller;
               long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
               scroller.stopTime = -1L;
               scroller.deltaTime = now;
               scroller.stopValue = 0.5F;
            }

            RampScroller scroller = helper.scroller;
            // Scrolling ends once the ramp-down after a stop request has fully elapsed (stopTime +
            // rampDownDuration), or when shouldAnimate turns false. A stopTime of 0 or less means
            // no stop has been requested.
            if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !helper.shouldAnimate()) {
               helper.animating = false;
            } else {
               // A single synthetic ACTION_CANCEL (action 3) goes to the target view before
               // scrolling. needsCancel is cleared so it is sent only once per request.
               if (helper.needsCancel) {
                  helper.needsCancel = false;
                  long uptime = SystemClock.uptimeMillis();
                  MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
                  helper.target.onTouchEvent(cancelEvent);
                  cancelEvent.recycle();
               }

               // A deltaTime of 0 means the ramp was never started, so no elapsed time can be
               // measured.
               if (scroller.deltaTime == 0L) {
                  throw new RuntimeException("Cannot compute scroll delta before calling start()");
               }

               long now = AnimationUtils.currentAnimationTimeMillis();
               float value = scroller.getValueAt(now);
               long elapsed = now - scroller.deltaTime;
               scroller.deltaTime = now;
               // The factor 4v - 4v² peaks at v = 0.5. For 16 ms at targetVelocity 2, value 0.5
               // gives 16 * 1.0 * 2 = 32 px and value 0.25 gives 16 * 0.75 * 2 = 24 px. The int
               // cast truncates toward zero.
               int delta = (int)(elapsed * (value * 4.0F + -4.0F * value * value) * scroller.targetVelocity);
               helper.listView.scrollListBy(delta);
               View view = helper.target;
               WeakHashMap viewMap = ViewHelper.viewMap;
               // Reposting this same instance on the next animation frame keeps the loop going
               // until the stop check above clears animating.
               view.postOnAnimation(this);
            }
         }

         return;
      }
      case 3:
         ((DragHelper)this.target).setDragState(0);
         return;
      case 4:
         // pendingRebind is cleared under this task's monitor before any binding work starts.
         synchronized(this) {
            ((ViewDataBinding)this.target).pendingRebind = false;
         }

         // Drains every queued reference; the polled values are discarded.
         while(ViewDataBinding.referenceQueue.poll() != null) {
         }

         // On a detached root, the shared attach listener is removed and then added again, so it
         // is registered only once. executePendingBindings runs only on the attached path.
         if (!((ViewDataBinding)this.target).root.isAttachedToWindow()) {
            View root = ((ViewDataBinding)this.target).root;
            AttachListener listener = ViewDataBinding.attachListener;
            root.removeOnAttachStateChangeListener(listener);
            ((ViewDataBinding)this.target).root.addOnAttachStateChangeListener(listener);
         } else {
            ((ViewDataBinding)this.target).executePendingBindings();
         }

         return;
      case 5: {
         DrawerDragCallback callback = (DrawerDragCallback)this.target;
         int edgeSize = callback.dragHelper.edgeSize;
         boolean leftEdge = callback.gravity == 3;
         DrawerLayout layout = callback.drawerLayout;
         View drawer;
         int targetLeft;
         // Gravity 3 is LEFT and 5 is RIGHT. A left drawer's peek left is its negative width plus
         // edgeSize, e.g. width 300 and edgeSize 20 give -280. A right drawer's is the layout
         // width minus edgeSize, e.g. 1080 - 20 = 1060.
         if (leftEdge) {
            drawer = layout.findDrawerWithGravity(3);
            targetLeft = (drawer != null ? -drawer.getWidth() : 0) + edgeSize;
         } else {
            drawer = layout.findDrawerWithGravity(5);
            targetLeft = layout.getWidth() - edgeSize;
         }

         // Slides only a drawer hidden further than the peek position, and only when getDrawerLockMode(drawer) is
         // 0.
         if (drawer != null && (leftEdge && drawer.getLeft() < targetLeft || !leftEdge && drawer.getLeft() > targetLeft) && layout.getDrawerLockMode(drawer) == 0) {
            DrawerParams params = (DrawerParams)drawer.getLayoutParams();
            // Starts a smooth slide to the peek offset at the current top, then marks the drawer
            // as peeking and invalidates the layout so the slide is drawn.
            callback.dragHelper.smoothSlideViewTo(drawer, targetLeft, drawer.getTop());
            params.isPeeking = true;
            layout.invalidate();
            // The drawer on the opposite side (5 for 3, otherwise 3) is closed with animation if
            // one exists.
            int otherGravity = callback.gravity == 3 ? 5 : 3;
            DrawerLayout drawerLayout = callback.drawerLayout;
            View otherDrawer = drawerLayout.findDrawerWithGravity(otherGravity);
            if (otherDrawer != null) {
               drawerLayout.closeDrawer(otherDrawer, true);
            }

            // childrenCanceledTouch limits this to one ACTION_CANCEL to every child until it is cleared again.
            if (!layout.childrenCanceledTouch) {
               long uptime = SystemClock.uptimeMillis();
               // The cancel event is built at the origin with action 3 and recycled after the
               // loop, since MotionEvent instances are pooled.
               MotionEvent cancelEvent = MotionEvent.obtain(uptime, uptime, 3, 0.0F, 0.0F, 0);
               int childCount = layout.getChildCount();

               for(int i = 0; i < childCount; ++i) {
                  layout.getChildAt(i).dispatchTouchEvent(cancelEvent);
               }

               cancelEvent.recycle();
               layout.childrenCanceledTouch = true;
            }
         }

         return;
      }
      case 6: {
         Object pending;
         // The pending value is read and replaced by NOT_SET in one locked step, so it is taken
         // only once. setValue then runs outside the lock.
         synchronized(((z_2)this.target).dataLock) {
            pending = ((z_2)this.target).pendingData;
            ((z_2)this.target).pendingData = z_2.NOT_SET;
         }

         ((z_2)this.target).setValue(pending);
         return;
      }
      case 7: {
         TableTracker tracker = (TableTracker)this.target;
         // The read lock on the database close lock covers the checks and the read, and the
         // finally below releases it on every path.
         Lock lock = tracker.database.closeLock.readLock();
         lock.lock();
         Set changedIds;
         refresh: {
            try {
               // Refreshes only when the tracker is initialized, a refresh was requested, and the
               // writable database is not already in a transaction. compareAndSet consumes the
               // request atomically, so two concurrent runs cannot both refresh.
               if (tracker.ensureInitialized() && tracker.pendingRefresh.compareAndSet(true, false)
                     && !tracker.database.getOpenHelper().getWritableDatabase().inTransaction()) {
                  SupportSQLiteDatabase db = tracker.database.getOpenHelper().getWritableDatabase();
                  // endTransaction in the finally rolls back if setTransactionSuccessful was not
                  // reached.
                  db.beginTransactionNonExclusive();
                  try {
                     changedIds = this.collectInvalidatedTableIds();
                     db.setTransactionSuccessful();
                  } finally {
                     db.endTransaction();
                  }

                  break refresh;
               }
            } catch (IllegalStateException e) {
               Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
               changedIds = EmptyIdSet.INSTANCE;
               break refresh;
            } catch (SQLiteException e) {
               Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
               changedIds = EmptyIdSet.INSTANCE;
               break refresh;
            } finally {
               lock.unlock();
            }

            // Reached when any refresh condition fails: nothing is read and no observer runs.
            return;
         }

         // Each observer receives the same set of changed ids, iterated while holding the
         // observers' monitor.
         if (!changedIds.isEmpty()) {
            synchronized(tracker.observers) {
               Iterator iterator = tracker.observers.iterator();

               while(true) {
                  EntryIterator entries = (EntryIterator)iterator;
                  if (!entries.hasNext()) {
                     return;
                  }

                  ((TableObserver)((Map.Entry)entries.next()).getValue()).notifyTables(changedIds);
               }
            }
         }

         return;
      }
      case 8: {
         ViewPager pager = (ViewPager)this.target;
         // The scroll state is reset to 0 before populate recomputes the pages.
         pager.setScrollState(0);
         pager.populate();
         return;
      }
      case 9: {
         Worker worker = (Worker)this.target;
         try {
            // The worker's future records whatever doWork returns. Because Throwable is caught,
            // even an Error completes the future exceptionally instead of leaving it pending.
            Result result = worker.doWork();
            worker.future.set(result);
         } catch (Throwable e) {
            worker.future.setException(e);
         }

         return;
      }
      case 10: {
         PostLayoutTask task = (PostLayoutTask)this.target;
         BubblesManager manager = task.manager;
         // Runs only while the manager is hidden. It invalidates the container, then posts kind 11
         // wrapping this task, and kind 11 checks isHidden again before acting.
         if (manager.isHidden) {
            manager.bubbleContainer.invalidate();
            task.manager.bubbleContainer.post(new DeferredTask(11, this));
         }

         return;
      }
      case 11:
         // The target is the kind 10 wrapper. If the manager is still hidden, every child of every
         // overlay window in every group is made INVISIBLE.
         if (((PostLayoutTask)((DeferredTask)this.target).target).manager.isHidden) {
            Iterator iterator = BubblesManager.groupControllers.entrySet().iterator();

            while(iterator.hasNext()) {
               for(OverlayWindow window : (ArrayList<OverlayWindow>)((Map.Entry)iterator.next()).getValue()) {
                  for(int i = 0; i < window.view.getChildCount(); ++i) {
                     window.view.getChildAt(i).setVisibility(View.INVISIBLE);
                  }
               }
            }
         }

         return;
      case 12: {
         ShowViewTask task = (ShowViewTask)this.target;
         // Runs only while the manager is visible. It requests a layout and posts kind 13,
         // wrapping this task, as the next step.
         if (!task.owner.isHidden) {
            task.owner.bubbleContainer.requestLayout();
            task.owner.bubbleContainer.post(new DeferredTask(13, this));
         }

         return;
      }
      case 13: {
         DeferredTask previous = (DeferredTask)this.target;
         ShowViewTask task = (ShowViewTask)previous.target;
         if (!task.owner.isHidden) {
            task.owner.bubbleContainer.invalidate();
            // The container is set to GONE in kind 14 only when positions[0] equals the number of
            // group controllers; e.g. with 3 controllers, positions[0] must be 3.
            if (((ShowViewTask)previous.target).positions[0] == BubblesManager.groupControllers.size()) {
               ((ShowViewTask)previous.target).owner.bubbleContainer.post(new DeferredTask(14, this));
            }
         }

         return;
      }
      case 14: {
         // Going back through two wrappers reaches the ShowViewTask given to kind 12, and isHidden
         // is checked once more.
         Object task = ((DeferredTask)((DeferredTask)this.target).target).target;
         if (!((ShowViewTask)task).owner.isHidden) {
            ((ShowViewTask)task).owner.bubbleContainer.setVisibility(View.GONE);
         }

         return;
      }
      case 15: {
         // Same three steps as kinds 12 to 14, continued by kinds 16 and 17. Each step re-checks
         // isHidden, so hiding the manager between posts stops the chain.
         ShowViewTask task = (ShowViewTask)this.target;
         if (!task.owner.isHidden) {
            task.owner.bubbleContainer.requestLayout();
            task.owner.bubbleContainer.post(new DeferredTask(16, this));
         }

         return;
      }
      case 16: {
         DeferredTask previous = (DeferredTask)this.target;
         ShowViewTask task = (ShowViewTask)previous.target;
         if (!task.owner.isHidden) {
            task.owner.bubbleContainer.invalidate();
            if (((ShowViewTask)previous.target).positions[0] == BubblesManager.groupControllers.size()) {
               ((ShowViewTask)previous.target).owner.bubbleContainer.post(new DeferredTask(17, this));
            }
         }

         return;
      }
      case 17: {
         Object task = ((DeferredTask)((DeferredTask)this.target).target).target;
         if (!((ShowViewTask)task).owner.isHidden) {
            ((ShowViewTask)task).owner.bubbleContainer.setVisibility(View.GONE);
         }

         return;
      }
      case 18: {
         GestureListener listener = (GestureListener)this.target;
         BubbleState menu = (BubbleState)listener.target;
         // Runs only when the menu's host is hidden. Every bubble in the menu's group is brought
         // to front, passed to animateScale, and animated into a row or a column.
         if (menu.host.isHidden) {
            ArrayList list = (ArrayList)BubblesManager.bubbleGroups.get(menu.index);

            for(BubbleState item : (ArrayList<BubbleState>)list) {
               ((FrameLayout)item.badge.rootView).bringToFront();
               menu.host.animateScale(item, false);
               CountBadgeHolder badge = item.badge;
               // Re-applies the current count, and the count text is anchored at START.
               badge.setCount(badge.count);
               ((FrameLayout.LayoutParams)badge.countText.getLayoutParams()).gravity = Gravity.START;
               // position is 0-based and is incremented before use, so the first item in the list
               // ends farthest from the origin.
               int position = list.indexOf(item);
               int screenHeight = BubblesManager.screenHeight;
               int screenWidth = BubblesManager.screenWidth;
               int width = item.width;
               RelativeLayout.LayoutParams params = item.params;
               // Portrait: items line up along the status bar with left = (size - (index + 1)) *
               // width + 4dp. With 3 items of width 100 and 4dp = 10 px, index 0 goes to 210 and
               // index 2 to 10. Every item gets top = statusBarHeight.
               if (screenHeight > screenWidth) {
                  BubblesManager host = menu.host;
                  int leftMargin = params.leftMargin;
                  int margin = BubblesManager.dpToPx(4);
                  int size = list.size();
                  ++position;
                  MoveAnimation horizontal = new MoveAnimation(host, leftMargin, (size - position) * width + margin, 0, item, 4);
                  horizontal.animator.start();
                  // The started animations are kept on the item, the horizontal one as bounceOut
                  // and the vertical one as settle.
                  item.bounceOut = horizontal;
                  MoveAnimation vertical = new MoveAnimation(menu.host, params.topMargin, BubblesManager.statusBarHeight, 1, item, 4);
                  vertical.animator.start();
                  item.settle = vertical;
               } else {
                  // Landscape: items stack at the right edge with left = screenWidth - width - 4dp
                  // and top = (size - (index + 1)) * height + statusBarHeight + 2dp. With 3 items
                  // of height 100, a status bar of 60 and 2dp = 5 px, the tops are 265, 165 and
                  // 65.
                  BubblesManager host = menu.host;
                  int leftMargin = params.leftMargin;
                  int left = screenWidth - width - BubblesManager.dpToPx(4);
                  MoveAnimation horizontal = new MoveAnimation(host, leftMargin, left, 0, item, 4);
                  horizontal.animator.start();
                  item.bounceOut = horizontal;
                  int statusBar = BubblesManager.statusBarHeight;
                  int top = BubblesManager.dpToPx(2) + statusBar;
                  int size = list.size();
                  ++position;
                  int targetTop = (size - position) * item.height + top;
                  MoveAnimation vertical = new MoveAnimation(menu.host, params.topMargin, targetTop, 1, item, 4);
                  vertical.animator.start();
                  item.settle = vertical;
               }
            }

            // The group's first overlay window is resized to match. In portrait it becomes a
            // full-width strip under the status bar with DragTouchListener mode 0. In landscape it
            // becomes a full-height strip at the right edge with mode 1.
            OverlayWindow window = (OverlayWindow)((ArrayList)BubblesManager.groupControllers.get(menu.index)).get(0);
            int screenHeight = BubblesManager.screenHeight;
            int screenWidth = BubblesManager.screenWidth;
            if (screenHeight > screenWidth) {
               WindowManager.LayoutParams windowParams = window.params;
               windowParams.x = 0;
               windowParams.y = BubblesManager.statusBarHeight;
               windowParams.width = screenWidth;
               windowParams.height = menu.height;
               DragTouchListener touchListener = new DragTouchListener(window, 0);
               window.view.setOnTouchListener(touchListener);
            } else {
               WindowManager.LayoutParams windowParams = window.params;
               int width = menu.width;
               windowParams.x = screenWidth - width;
               windowParams.y = BubblesManager.statusBarHeight;
               windowParams.width = width;
               windowParams.height = screenHeight;
               DragTouchListener touchListener = new DragTouchListener(window, 1);
               window.view.setOnTouchListener(touchListener);
            }

            // Removing the view and adding it back with window.params applies the changed window
            // layout.
            menu.host.windowManager.removeView(window.view);
            menu.host.windowManager.addView(window.view, window.params);
            // If the badge holds a pending callback, it receives a DropEvent with the bubble's
            // center, its group index and its order within the group. For example, width 100 with
            // leftMargin 40 gives x = 90.
            BubbleCallback binding = menu.badge.pending;
            if (binding != null) {
               RelativeLayout.LayoutParams params = menu.params;
               int centerX = menu.width / 2 + params.leftMargin;
               int centerY = menu.height / 2 + params.topMargin;
               int index = menu.index;
               int order = menu.host.indexOfBubble(index, menu);
               binding.send(new DropEvent(centerX, centerY, index, order));
            }
         }

         return;
      }
      case 19: {
         WindowLayoutTask state = (WindowLayoutTask)this.target;
         WindowManager.LayoutParams params = state.params;
         // 256 is FLAG_LAYOUT_IN_SCREEN (0x100), added to the existing flags.
         params.flags += 256;
         // Portrait: height = view height - (int)(bubble size * 0.66) + 6dp - 92. For example, a
         // view of 1500, a bubble size of 150 and 6dp = 18 give 1500 - 99 + 18 - 92 = 1327.
         // Landscape uses the full view height plus 6dp.
         if (BubbleChatWindow.screenHeight > BubbleChatWindow.screenWidth) {
            int available = state.window.bubbleView.getHeight() - (int)(BubbleChatWindow.bubbleSizePx * 0.66F);
            params.height = BubbleChatWindow.dpToPx(6) + available - 92;
         } else {
            int height = state.window.bubbleView.getHeight();
            params.height = BubbleChatWindow.dpToPx(6) + height;
         }

         int[] location = new int[2];
         BubblesManager.touchCatcher.getLocationOnScreen(location);
         // When the touch catcher sits at screen y 0, the status bar height is also taken off the
         // window height.
         if (location[1] == 0) {
            state.params.height -= BubbleChatWindow.statusBarHeight;
         }

         BubbleChatWindow.bubblesManager.updateWindowLayout(state.window.bubbleView, state.params);
         // The scroll is posted so it runs after the new window layout, and scrolls to the bottom.
         state.window.bubbleView.post(new DeferredTask(20, this));
         return;
      }
      // Kind 20 reaches the WindowLayoutTask through the kind 19 wrapper. Kind 21 scrolls the same
      // view straight from a WindowLayoutTask target.
      case 20:
         ((ScrollView)((WindowLayoutTask)((DeferredTask)this.target).target).window.bubbleView.findViewById(R.id.chatScroll)).fullScroll(View.FOCUS_DOWN);
         return;
      case 21:
         ((ScrollView)((WindowLayoutTask)this.target).window.bubbleView.findViewById(R.id.chatScroll)).fullScroll(View.FOCUS_DOWN);
         return;
      case 22: {
         RequestManager requests = (RequestManager)this.target;
         // Registers the request manager as a listener on its own lifecycle.
         requests.lifecycle.addListener(requests);
         return;
      }
      case 23: {
         ResourceTracker resources = (ResourceTracker)this.target;

         // Blocks on the release queue and cleans each reference it takes, until interrupted.
         while(true) {
            try {
               while(true) {
                  resources.cleanupReference((TrackedReference)resources.releaseQueue.remove());
               }
            } catch (InterruptedException e) {
               // The interrupt flag is restored before returning, so callers further up the thread
               // can still see it.
               Thread.currentThread().interrupt();
               return;
            }
         }
      }
      case 24:
         // Any Exception from the wrapped runnable is logged and swallowed so the executing thread
         // carries on. Errors are not caught.
         try {
            ((Runnable)this.target).run();
         } catch (Exception e) {
            SafeLog.error("Executor", "Background execution failure.", e);
         }

         return;
      case 25: {
         // Kinds 25 and 26 report failure code 1 to the listener when one is set. A
         // RemoteException from that call is only logged as a warning.
         AdLoadListener listener = ((FailedLoadTask)this.target).loader.listener;
         if (listener != null) {
            try {
               listener.onAdFailedToLoad(1);
            } catch (RemoteException e) {
               AdsLogger.warn("Could not notify onAdFailedToLoad event.", e);
            }
         }

         return;
      }
      case 26: {
         AdLoadListener listener = ((FailedAdLoader)this.target).listener;
         if (listener != null) {
            try {
               listener.onAdFailedToLoad(1);
            } catch (RemoteException e) {
               AdsLogger.warn("Could not notify onAdFailedToLoad event.", e);
            }
         }

         return;
      }
      case 27: {
         // When a callback is set, it is given an empty list. A RemoteException from it is logged
         // as a warning.
         Xa callback = ((EmptyQueryTask)this.target).callback;
         if (callback != null) {
            try {
               callback.a2(Collections.emptyList());
            } catch (RemoteException e) {
               AdsLogger.warn("Could not notify onComplete event.", e);
            }
         }

         return;
      }
      case 28: {
         // Here the target itself is null-checked, and a RemoteException is logged as an error
         // rather than a warning.
         he listener = (he)this.target;
         if (listener != null) {
            try {
               listener.B(1);
            } catch (RemoteException e) {
               AdsLogger.error("#007 Could not call remote method.", e);
            }
         }

         return;
      }
      // Any other kind, including values below 0 or above 28, runs the target's perform().
      default:
         ((DeferredAction)this.target).perform();
      }
   }
}
