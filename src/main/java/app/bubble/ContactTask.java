/*
 * Runs an action on a contact's bubble inside BubblesManager's static groups. Mode 0 raises the
 * unread count on the contact's badge and, while the groups are collapsed, merges the group's
 * counts onto its last bubble. Other modes act only while the groups are collapsed: they show the
 * bubbles, may hand the last bubble's count to the selected one, animate that bubble and the ones
 * after it toward a screen edge, and move it to the end of its group list. Both modes find the
 * bubble by matching the contact's badge against every group entry.
 */
package app.bubble;

import android.widget.FrameLayout;

import app.drag.BubblesManager;
import app.drag.CountBadgeHolder;
import app.drag.OverlayWindow;
import app.drag.BubbleState;
import app.drag.MoveAnimation;
import app.drag.ScheduledUpdate;
import overlay.OverlayItem;
import tordatia.whatsbubble.whatsbubble.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ContactTask extends BaseTask {
    public final int mode;
    public final ContactItem contact;

    public ContactTask(ContactItem contact, int mode) {
        // Type 0 gives flags 0.
        super(0);
        this.mode = mode;
        this.contact = contact;
    }

    @Override
    public final void run() {
        switch (mode){
            case 0:{
                // No count is added when the contact equals BubbleChatWindow.currentBubble.
                if (!contact.equals(BubbleChatWindow.currentBubble)) {
                    ArrayList<BubbleState> group = null;
                    BubbleState item = null;
                    CountBadgeHolder bubble = contact.bubble;
                    // The search does not stop at a match, so if the badge appears in several
                    // groups, the last one iterated wins; with no match, group stays null and
                    // nothing changes.
                    Iterator it = BubblesManager.bubbleGroups.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        ArrayList<BubbleState> states = (ArrayList) entry.getValue();
                        for (BubbleState s : states) {
                            if (s.badge.equals(bubble)) {
                                group = (ArrayList) entry.getValue();
                                item = s;
                            }
                        }
                    }
                    if (group != null) {
                        CountBadgeHolder badge = item.badge;
                        // The count is incremented before it is shown, so a badge at 0 displays 1.
                        badge.countText.setText(String.valueOf(++badge.count));
                        badge.countText.setBackgroundResource(R.drawable.count_overlay);
                        // Measuring after the text change, then copying the measured size into the
                        // layout params, lets the badge grow or shrink with the number of digits.
                        badge.countText.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
                        badge.countText.getLayoutParams().width = badge.countText.getMeasuredWidth();
                        badge.countText.getLayoutParams().height = badge.countText.getMeasuredHeight();
                        
                        // The ghost count mirrors the same number and background.
                        badge.ghostCount.setText(String.valueOf(badge.count));
                        badge.ghostCount.setBackgroundResource(R.drawable.count_overlay);
                        badge.ghostCount.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
                        badge.ghostCount.getLayoutParams().width = badge.countText.getMeasuredWidth();
                        badge.ghostCount.getLayoutParams().height = badge.countText.getMeasuredHeight();
                        
                        BubblesManager manager = BubbleChatWindow.bubblesManager;
                        // While the groups are collapsed, the whole group's count is shown on its last bubble.
                        if (item.index >= 0 && BubblesManager.activeGroupKey == -1 && group.size() != 1) {
                            // Example: a collapsed group with counts [2, 1, 4] ends as [0, 0, 7].
                            // After the loop, manager.currentBubble is left on the last entry.
                            int groupTotal = 0;
                            for (BubbleState groupState : group) {
                                manager.currentBubble = groupState;
                                if (group.indexOf(manager.currentBubble) != group.size() - 1) {
                                    groupTotal += manager.currentBubble.badge.count;
                                    manager.currentBubble.badge.setCount(0);
                                } else {
                                    manager.currentBubble.badge.setCount(manager.currentBubble.badge.count + groupTotal);
                                }
                            }
                        }
                    }
                }
                break;
            }
            default:{
                int groupKey = 0;
                BubbleState item = null;
                ArrayList<BubbleState> bubbleGroup = null;
                BubblesManager stack = BubbleChatWindow.bubblesManager;
                CountBadgeHolder contactBadge = contact.bubble;
                // Nothing happens while a group is expanded.
                if (BubblesManager.activeGroupKey == -1) {
                    Iterator it = BubblesManager.bubbleGroups.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        for (BubbleState s : (ArrayList<BubbleState>) entry.getValue()) {
                            if (s.badge.equals(contactBadge)) {
                                groupKey = (int) entry.getKey();
                                bubbleGroup = (ArrayList) entry.getValue();
                                item = s;
                            }
                        }
                    }
                    if (bubbleGroup != null) {
                        // The bubbles are shown before any move animation starts.
                        stack.showBubbles();
                        // A single-bubble group, or an item with a negative index, is only shown
                        // and not reordered.
                        if (item.index >= 0 && bubbleGroup.size() != 1) {
                            BubbleState lastState = bubbleGroup.get(bubbleGroup.size() - 1);
                            // An empty count text on the last bubble means there is no count to
                            // hand over; otherwise that text must parse as a decimal integer.
                            boolean lastCountEmpty = lastState.badge.countText.getText().toString().isEmpty();
                            if (!lastCountEmpty && item != lastState) {
                                // For example, if the last bubble shows 7 and the selected one
                                // shows 0, afterwards the selected one holds 7 and the last one
                                // holds 0.
                                item.badge.setCount(Integer.parseInt(lastState.badge.countText.getText().toString()));
                                lastState.badge.setCount(0);
                            }
                            // Move the bubbles after the selected one up in the stack.
                            for (int s = bubbleGroup.indexOf(item) + 1; s < bubbleGroup.size(); s++) {
                                BubbleState follower = bubbleGroup.get(s);
                                // The side comes from the last bubble's position: left of the
                                // screen centre packs the bubbles toward the left edge, otherwise
                                // toward the right edge.
                                if (lastState.params.leftMargin < BubblesManager.screenWidth / 2) {
                                    // Each follower stops 5 dp per remaining position inside the
                                    // edge; in a group of 4 with the item at index 1, the
                                    // followers at 2 and 3 are offset by 10 dp and 5 dp.
                                    MoveAnimation move = new MoveAnimation(stack, follower.params.leftMargin, follower.leftEdgeX - (bubbleGroup.size() - s) * BubblesManager.dpToPx(5), 0, follower, 3);
                                    move.animator.start();
                                    follower.bounceIn = move;
                                } else {
                                    MoveAnimation move = new MoveAnimation(stack, follower.params.leftMargin, (bubbleGroup.size() - s) * BubblesManager.dpToPx(5) + follower.rightEdgeX, 0, follower, 3);
                                    move.animator.start();
                                    follower.bounceIn = move;
                                }
                            }
                            OverlayItem holder = item.badge;
                            if (lastState.params.leftMargin < BubblesManager.screenWidth / 2) {
                                // The selected bubble goes flush to the edge with no offset, so it
                                // sits at the front of the stack.
                                ScheduledUpdate update = new ScheduledUpdate(stack, item.params.leftMargin, item.leftEdgeX, item, 7);
                                update.animator.start();
                                item.bounceIn = update;
                            } else {
                                ScheduledUpdate update = new ScheduledUpdate(stack, item.params.leftMargin, item.rightEdgeX, item, 8);
                                update.animator.start();
                                item.bounceIn = update;
                            }
                            ((FrameLayout) holder.rootView).bringToFront();
                            ((OverlayWindow) ((ArrayList) BubblesManager.groupControllers.get(groupKey)).get(0)).item = item;
                            // size()-1 is evaluated before remove, so the item ends up last:
                            // [A,B,C] with A selected becomes [B,C,A].
                            bubbleGroup.add(bubbleGroup.size() - 1, bubbleGroup.remove(bubbleGroup.indexOf(item)));
                        }
                    }
                }
                break;
            }
        }
    }
}
