/*
 * Builds an overlay badge around a given icon: the icon sits inset over a background 10dp larger
 * in each direction, with a count label starting at 1, all added to rootView. A second set of
 * views (ghost layout, icon, background and count) is built from the same measurements but is not
 * attached here. setCount keeps both count labels in step. At zero it blanks and collapses them;
 * otherwise it shows the number on an orange circle sized to the text.
 */
package app.drag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import overlay.OverlayItem;
import app.cutout.BubbleCallback;

public final class CountBadgeHolder extends OverlayItem {
  public final FrameLayout ghostLayout;
  public final ImageView ghostIcon;
  public int count;
  public final TextView countText;
  public BubbleCallback pending;
  public final ImageView badgeIcon;
  public final ImageView icon;
  public final TextView ghostCount;
  public final ImageView ghostBadge;


  public CountBadgeHolder(ImageView view) {
    super(1);

    LayoutInflater inflater = (LayoutInflater)
            BubblesManager.getInstance().context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    FrameLayout layout = (FrameLayout) inflater.inflate(R.layout.badge_layout, null);

    this.icon = view;
    // The icon is measured before anything is sized, because its measured width and height drive
    // the background size, the inset layout params and the ghost copy.
    view.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);

    badgeIcon = layout.findViewById(R.id.badge_bg);

    ViewGroup.LayoutParams params = this.badgeIcon.getLayoutParams();
    // The background grows by 10dp in each dimension; e.g. a 96px icon at density 2 gives 96 + 20
    // = 116px.
    params.width = view.getMeasuredWidth() + DimensionUtils.toPx(10);
    params = this.badgeIcon.getLayoutParams();
    params.height = view.getMeasuredHeight() + DimensionUtils.toPx(10);
    params = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());

    ((FrameLayout.LayoutParams) params).setMargins( DimensionUtils.toPx(5),DimensionUtils.toPx(4), 0, 0);
    // Index 1 puts the icon after the inflated layout's first child, so that layout must already
    // hold at least one child or addView throws.
    layout.addView(view, 1, params);

    count=1;
    // The label is measured after its text is set, so its params fit the "1" it shows.
    TextView countLabel = countText = layout.findViewById(R.id.countText);
    countLabel.setText(String.valueOf(count));
    countLabel.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
    countLabel.getLayoutParams().width = countLabel.getMeasuredWidth();
    countLabel.getLayoutParams().height = countLabel.getMeasuredHeight();
    ((FrameLayout) rootView).addView(layout);


    this.pending = null;


    // second copy of the badge, shown while the original is being moved
    ghostLayout = (FrameLayout) inflater.inflate(R.layout.badge_layout, null);

    ghostIcon = new ImageView(BubblesManager.getInstance().context);
    // The ghost icon is a new view showing the original's drawable and background, at the same
    // size and the same 5dp/4dp inset.
    ghostIcon.setImageDrawable(view.getDrawable());
    ghostIcon.setBackground(view.getBackground());
    params = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
    ((FrameLayout.LayoutParams)params).setMargins(DimensionUtils.toPx(5), DimensionUtils.toPx(4), 0, 0);
    ghostLayout.addView(ghostIcon, 1, params);


    ghostBadge = ghostLayout.findViewById(R.id.badge_bg);
    params = ghostBadge.getLayoutParams();
    params.width = view.getMeasuredWidth() + DimensionUtils.toPx(10);
    params = ghostBadge.getLayoutParams();
    params.height = view.getMeasuredHeight() + DimensionUtils.toPx(10);


    ghostCount = ghostLayout.findViewById(R.id.countText);
    ghostCount.setText(String.valueOf(count));
    // The ghost label is sized from the original label's measurement instead of measuring itself,
    // which keeps both labels the same size.
    ghostCount.getLayoutParams().width = countLabel.getMeasuredWidth();
    ghostCount.getLayoutParams().height = countLabel.getMeasuredHeight();
  }

  public final BubbleCallback getPending() {
    return this.pending;
  }


  public final void setCount(int value) {
    final TextView label = getCountText();
    // Zero clears the text and background and collapses the size to 0 on both labels, so no badge
    // number shows.
    if (value == 0){

      label.setText("");
      label.setBackgroundResource(0);
      label.getLayoutParams().width = 0;
      label.getLayoutParams().height = 0;


      final TextView ghost = ghostCount;
      ghost.setText("");
      ghost.setBackgroundResource(0);
      ghost.getLayoutParams().width = 0;
      ghost.getLayoutParams().height = 0;

    }else{

      label.setText(String.valueOf(value));
      label.setBackgroundResource(R.drawable.circle_orang);
      label.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
      label.getLayoutParams().width = label.getMeasuredWidth();
      label.getLayoutParams().height = label.getMeasuredHeight();

      final TextView ghost = ghostCount;
      ghost.setText(String.valueOf(value));
      ghost.setBackgroundResource(R.drawable.circle_orang);
      ghost.measure(BubblesManager.screenWidth, BubblesManager.screenHeight);
      // The ghost is measured but sized from the main label's measurement, so both copies match.
      ghost.getLayoutParams().width = label.getMeasuredWidth();
      ghost.getLayoutParams().height = label.getMeasuredHeight();
    }


  }

  public final TextView getCountText() {
    return this.countText;
  }

  public final int getCount() {
    return this.count;
  }
}
