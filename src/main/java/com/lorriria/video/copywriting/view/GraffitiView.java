/*
 * Keeps each finger stroke as a Path with its own Paint in a list that onDraw replays inside an
 * offscreen layer. A touch-down builds the Paint from the current colour and eraser mode, so later
 * changes never alter earlier strokes. Moves extend that stroke and lifting the finger ends it.
 * The same list feeds getDrawBitmap, undo and reset, and the listener hears whether the list is
 * empty after each new stroke, undo or reset.
 */
package com.lorriria.video.copywriting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger painting canvas: pen or eraser strokes in the chosen colour, undone one stroke at a time.
 */
public class GraffitiView extends View {

    public interface OnGraffitiListener {
        /**
         * @param canInScrawl whether there are strokes (something to undo or apply)
         */
        void onChange(boolean canInScrawl);
    }

    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            this.paint = paint;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Widths are converted from dp to pixels: at a density of 3 the pen is 12 px and the eraser 60
     * px.
     */
    private final float penWidth;
    private final float eraserWidth;
    private int color = Color.WHITE;
    private boolean eraser;
    /**
     * The stroke under the finger, null between gestures; lastX and lastY hold its previous touch
     * point.
     */
    private Stroke current;
    private float lastX;
    private float lastY;
    private OnGraffitiListener listener;

    public GraffitiView(Context context) {
        this(context, null);
    }

    public GraffitiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        penWidth = 4 * density;
        eraserWidth = 20 * density;
    }

    public void setListener(OnGraffitiListener listener) {
        this.listener = listener;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEraser(boolean eraser) {
        this.eraser = eraser;
    }

    /**
     * Whether there are strokes not yet applied.
     */
    public boolean isDraw() {
        return !strokes.isEmpty();
    }

    /**
     * Removes the last stroke; false when there was none.
     */
    public boolean undo() {
        if (strokes.isEmpty()) {
            return false;
        }
        strokes.remove(strokes.size() - 1);
        invalidate();
        notifyChange();
        return true;
    }

    public void reset() {
        strokes.clear();
        // Clearing current also stops a gesture in progress from extending a stroke that is no
        // longer drawn.
        current = null;
        invalidate();
        notifyChange();
    }

    /**
     * The strokes as a transparent bitmap of the view's size.
     */
    public Bitmap getDrawBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // Strokes go straight onto the bitmap, so eraser strokes clear its pixels to transparency
        // and only the marks themselves remain.
        drawStrokes(new Canvas(bitmap));
        return bitmap;
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    private void notifyChange() {
        if (listener != null) {
            listener.onChange(isDraw());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no strokes the layer is skipped altogether.
        if (strokes.isEmpty()) {
            return;
        }
        // A layer of its own, so the eraser clears only strokes, not what lies beneath the view.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        drawStrokes(canvas);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setStrokeJoin(Paint.Join.ROUND);
                // Eraser paint carries no colour: CLEAR wipes whatever strokes lie under it,
                // within the layer or bitmap it is drawn into.
                if (eraser) {
                    paint.setStrokeWidth(eraserWidth);
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else {
                    paint.setStrokeWidth(penWidth);
                    paint.setColor(color);
                }
                current = new Stroke(paint);
                current.path.moveTo(x, y);
                // A dot, so a tap leaves a mark too.
                current.path.lineTo(x + 0.1f, y);
                strokes.add(current);
                lastX = x;
                lastY = y;
                invalidate();
                // Only a new stroke, undo and reset notify; moves do not change whether there is
                // anything to undo.
                notifyChange();
                // Consuming the down event is what makes the view receive the moves and the lift
                // that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths the line: moving from (10,0) to (20,10) adds quadTo(10,0,15,5).
                    current.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    // The last half segment up to the lift point is closed with a straight line.
                    current.path.lineTo(x, y);
                    current = null;
                    invalidate();
                }
                return true;
        }
        // Other actions, such as a second finger, fall through to View's default handling.
        return super.onTouchEvent(event);
    }
}
