// Stand-in for QuadFlask's colorpicker (com.github.QuadFlask:colorpicker, not served):
// its ColorPickerView, a colour wheel of dots, under the names the app's editor uses.
package pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import render.ColorWheelRenderer;
import render.Renderers;

/**
 * A wheel of colour dots: hue around the circle, saturation from the white middle to the rim.
 * A touch selects the colour under the finger and tells colorChangedListeners.
 */
public class ColorPickerView extends View {
    public final List<ColorChangeListener> colorChangedListeners = new ArrayList<>();
    private ColorWheelRenderer renderer = Renderers.create(2);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedX = -1;
    private float selectedY = -1;
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickerView(Context context) {
        super(context);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        markerPaint.setColor(Color.DKGRAY);
    }

    public void setRenderer(ColorWheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** The number of dot rings from the middle to the rim (at least 2). */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setInitialColor(int color) {
        selectedColor = color;
        selectedX = -1;
        selectedY = -1;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (width == 0) {
            width = (int) (280 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(width, width);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2.0F * 0.9F;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.draw(canvas, getWidth() / 2.0F, getHeight() / 2.0F, radius(), density);
        if (selectedX >= 0) {
            canvas.drawCircle(selectedX, selectedY, radius() / density, markerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float dx = event.getX() - getWidth() / 2.0F;
        float dy = event.getY() - getHeight() / 2.0F;
        // The colour comes straight from the touch's angle and distance, where QuadFlask's view
        // snaps to the colour of the nearest drawn dot.
        float saturation = Math.min(1.0F, (float) Math.hypot(dx, dy) / radius());
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360.0) % 360.0);
        // Brightness is fixed at 1, as this view has no lightness setting like QuadFlask's.
        selectedColor = Color.HSVToColor(new float[]{hue, saturation, 1.0F});
        selectedX = event.getX();
        selectedY = event.getY();
        for (ColorChangeListener listener : colorChangedListeners) {
            listener.onColorChanged(selectedColor);
        }
        invalidate();
        return true;
    }
}
