package app.drag;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import overlay.OverlayItem;

public final class IconHolder extends OverlayItem {
  public final ImageView icon;

  public IconHolder() {
    super(1);
    ImageView image = new ImageView(BubblesManager.getInstance().context);
    image.setImageResource(R.drawable.ic_close_white);
    // 80×80 is in raw pixels, not dp, so the close icon's on-screen size depends on density.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 80);
    params.gravity = Gravity.CENTER;
    ((FrameLayout) rootView).addView(image, params);
    this.icon = image;
  }


}
