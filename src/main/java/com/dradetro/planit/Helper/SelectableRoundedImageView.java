/*
 * Clips an image view to a rounded rectangle; setCornerRadiiDP stores per-corner radii in pixels
 * and invalidates, and onDraw rebuilds the clip path from the current size on each draw.
 */
package com.dradetro.planit.Helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose four corners are rounded, each by its own radius (setCornerRadiiDP).
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public SelectableRoundedImageView(Context context) {
        super(context);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadiiDP(float leftTop, float rightTop, float leftBottom, float rightBottom) {
        float density = getResources().getDisplayMetrics().density;
        // Reorders from the parameters' order to the path's clockwise order, top-left, top-right,
        // bottom-right, bottom-left, swapping the bottom pair.
        float[] corners = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            // Equal x and y radii make circular corners; 8 dp at density 2.0 gives 16 px.
            radii[2 * i] = radii[2 * i + 1] = corners[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
