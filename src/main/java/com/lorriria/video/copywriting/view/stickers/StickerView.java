/*
 * Keeps the stickers in a list, paints them, and frames the selected one with a delete handle at
 * its mapped top-left corner and a zoom handle at its bottom-right. Each gesture runs through
 * onDown, onMove and onUp, which share the mode, the matrices saved at touch-down, the pointer
 * distance and the zoom centre. onDown picks the mode and the sticker, and the later steps rely on
 * that. Adding or removing a sticker reports the new count, and onUp reports taps, double taps,
 * deletions and finished drags and zooms.
 */
package com.lorriria.video.copywriting.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Layer of stickers: tap selects, drag moves, pinch or the bottom-right handle zooms, the top-left
 * handle deletes. Drag/zoom callbacks get the matrix from before the gesture.
 */
public class StickerView extends View {

    public interface OnStickerOperationListener {
        void onStickerSizeChange(int size);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onCheckedSticker(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker, Matrix preMatrix);

        void onStickerZoomFinished(Sticker sticker, Matrix preMatrix);

        void onTextStickerEditClicked(Sticker sticker);
    }

    /**
     * Set on touch-down and read by the move and up handling. MODE_DELETE blocks a two-finger
     * zoom.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM_TWO_FINGER = 2;
    private static final int MODE_ZOOM_HANDLE = 3;
    private static final int MODE_DELETE = 4;

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the drawn handles, 12 dp. A touch within 1.5 times this radius counts as on a
     * handle.
     */
    private final float handleRadius;
    private final int touchSlop;

    private Sticker currentSticker;
    private OnStickerOperationListener listener;
    private boolean locked;

    private int mode = MODE_NONE;
    /**
     * Sticker matrix at touch-down. Drags translate from it, and onUp compares the final matrix
     * against it and hands a copy to the listener.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Base that each zoom step scales, so factors apply to a fixed start instead of accumulating.
     */
    private final Matrix moveMatrix = new Matrix();
    private float downX;
    private float downY;
    /**
     * Pointer distance at the start of a zoom. A value of 0 or less means the next two-finger move
     * sets a new base.
     */
    private float oldDistance;
    private PointF zoomCenter = new PointF();
    /**
     * True once the pointer has gone farther than touchSlop from the down point. It is what tells
     * a drag from a tap.
     */
    private boolean moved;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(Color.WHITE);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /**
     * @param center true to place the sticker in the middle (scaled to fit); false to keep its
     *               matrix (undoing a delete)
     */
    public void addSticker(Sticker sticker, boolean center) {
        if (center) {
            // Not laid out yet: tries again from the message queue once the view may have a size.
            if (getWidth() == 0 || getHeight() == 0) {
                post(() -> addSticker(sticker, true));
                return;
            }
            // Shrinks the sticker to fit 60 percent of each side but never enlarges it. A 2000x500
            // sticker in a 1000x800 view gets min(0.3, 0.96) = 0.3 and is moved to (200, 325), so
            // it is centred.
            float scale = Math.min(1f, Math.min(getWidth() * 0.6f / sticker.getWidth(),
                    getHeight() * 0.6f / sticker.getHeight()));
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                    (getHeight() - sticker.getHeight() * scale) / 2f);
            sticker.setMatrix(matrix);
        }
        // Added at the end, so the new sticker is drawn on top and becomes the selection without
        // an onCheckedSticker call.
        stickers.add(sticker);
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerSizeChange(stickers.size());
        }
        invalidate();
    }

    public void remove(Sticker sticker) {
        if (stickers.remove(sticker)) {
            if (currentSticker == sticker) {
                currentSticker = null;
            }
            if (listener != null) {
                listener.onStickerSizeChange(stickers.size());
            }
            invalidate();
        }
    }

    public void removeAllStickers() {
        stickers.clear();
        currentSticker = null;
        if (listener != null) {
            listener.onStickerSizeChange(0);
        }
        invalidate();
    }

    public boolean hasSticker() {
        return !stickers.isEmpty();
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Locked: no touch handling and no border/handles, so the view can be captured as it is.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn in list order, so later stickers cover earlier ones. The frame is drawn last, over
        // all of them.
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        // Joins each corner to the next, and the modulo wraps from the fourth corner back to the
        // first to close the outline.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], borderPaint);
        }
        // Delete handle (top-left): red circle with a cross.
        float r = handleRadius / 2.5f;
        handlePaint.setColor(Color.parseColor("#E53935"));
        canvas.drawCircle(c[0], c[1], handleRadius, handlePaint);
        canvas.drawLine(c[0] - r, c[1] - r, c[0] + r, c[1] + r, markPaint);
        canvas.drawLine(c[0] - r, c[1] + r, c[0] + r, c[1] - r, markPaint);
        // Zoom handle (bottom-right): blue circle with a diagonal arrow line.
        handlePaint.setColor(Color.parseColor("#3773EB"));
        canvas.drawCircle(c[4], c[5], handleRadius, handlePaint);
        canvas.drawLine(c[4] - r, c[5] - r, c[4] + r, c[5] + r, markPaint);
    }

    private boolean onHandle(float x, float y, float hx, float hy) {
        float dx = x - hx;
        float dy = y - hy;
        // Compares the squared distance with 2.25 times the squared radius, so the hit radius is
        // 1.5 times the drawn one: 36 px for a 24 px handle.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 2.25f;
    }

    private float distance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every event goes to View, so no selection, drag or zoom happens.
        if (locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event.getX(), event.getY());
                // Claims the gesture so the later move and up events arrive here.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger turns a drag or handle zoom on the selected sticker into a
                // two-finger zoom. It scales around the sticker's centre, not the fingers'
                // midpoint.
                if (currentSticker != null && mode != MODE_DELETE && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    zoomCenter = currentSticker.getMappedCenter();
                    moveMatrix.set(currentSticker.getMatrix());
                    mode = MODE_ZOOM_TWO_FINGER;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                onMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM_TWO_FINGER) {
                    // The rest of the gesture is still reported as a zoom.
                    oldDistance = 0;
                }
                return true;
            case MotionEvent.ACTION_UP:
                onUp(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Drops the mode so a cancelled gesture reports nothing. The sticker keeps
                // whatever matrix it reached during the gesture.
                mode = MODE_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onDown(float x, float y) {
        downX = x;
        downY = y;
        moved = false;
        mode = MODE_NONE;
        // Handles are checked on the selected sticker before any hit test, and delete before zoom.
        // Where the two handles overlap on a small sticker, delete wins.
        if (currentSticker != null) {
            float[] c = currentSticker.getMappedCorners();
            if (onHandle(x, y, c[0], c[1])) {
                mode = MODE_DELETE;
                return;
            }
            if (onHandle(x, y, c[4], c[5])) {
                mode = MODE_ZOOM_HANDLE;
                zoomCenter = currentSticker.getMappedCenter();
                // The zoom scales by the ratio of the finger's current distance from the centre to
                // this starting distance.
                oldDistance = (float) Math.hypot(x - zoomCenter.x, y - zoomCenter.y);
                downMatrix.set(currentSticker.getMatrix());
                moveMatrix.set(downMatrix);
                return;
            }
        }
        Sticker touched = null;
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                touched = stickers.get(i);
                break;
            }
        }
        if (touched != currentSticker) {
            currentSticker = touched;
            if (listener != null) {
                listener.onCheckedSticker(touched);
            }
        }
        if (touched != null) {
            // Bring the touched sticker to the front.
            stickers.remove(touched);
            stickers.add(touched);
            // A two-finger zoom later in the same gesture also compares against this matrix and
            // reports it.
            downMatrix.set(touched.getMatrix());
            mode = MODE_DRAG;
        }
        invalidate();
    }

    private void onMove(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        if (!moved && Math.hypot(x - downX, y - downY) > touchSlop) {
            moved = true;
        }
        if (mode == MODE_DRAG && moved) {
            Matrix matrix = new Matrix(downMatrix);
            // Offset from the down point, not from the last move, so the sticker jumps to the
            // finger when the slop is first passed.
            matrix.postTranslate(x - downX, y - downY);
            currentSticker.setMatrix(matrix);
            invalidate();
        } else if (mode == MODE_ZOOM_HANDLE) {
            float distance = (float) Math.hypot(x - zoomCenter.x, y - zoomCenter.y);
            if (oldDistance > 0 && distance > 0) {
                Matrix matrix = new Matrix(moveMatrix);
                // Moving the handle from 100 px to 150 px from the centre scales the saved matrix
                // by 1.5 about the centre.
                matrix.postScale(distance / oldDistance, distance / oldDistance, zoomCenter.x, zoomCenter.y);
                currentSticker.setMatrix(matrix);
                invalidate();
            }
        } else if (mode == MODE_ZOOM_TWO_FINGER && event.getPointerCount() >= 2) {
            float distance = distance(event);
            if (oldDistance <= 0) {
                // A finger was lifted and put down again: continue from the current size.
                oldDistance = distance;
                moveMatrix.set(currentSticker.getMatrix());
            } else if (distance > 0) {
                Matrix matrix = new Matrix(moveMatrix);
                matrix.postScale(distance / oldDistance, distance / oldDistance, zoomCenter.x, zoomCenter.y);
                currentSticker.setMatrix(matrix);
                invalidate();
            }
        }
    }

    private void onUp(float x, float y) {
        Sticker sticker = currentSticker;
        int upMode = mode;
        mode = MODE_NONE;
        if (sticker == null) {
            return;
        }
        if (upMode == MODE_DELETE) {
            float[] c = sticker.getMappedCorners();
            // Deletes only if the finger is still on the delete handle when lifted, so sliding off
            // cancels.
            if (onHandle(x, y, c[0], c[1])) {
                remove(sticker);
                if (listener != null) {
                    listener.onStickerDeleted(sticker);
                }
            }
        } else if (listener == null) {
            return;
        } else if (upMode == MODE_DRAG) {
            // A drag that never passed the slop counts as a tap.
            if (moved) {
                listener.onStickerDragFinished(sticker, new Matrix(downMatrix));
            } else {
                long now = System.currentTimeMillis();
                // Two taps within the system double-tap timeout, on any stickers, make a double
                // tap. The time is stored after every tap, so a third quick tap counts as another
                // double tap.
                if (now - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(sticker);
                } else {
                    listener.onStickerClicked(sticker);
                }
                lastClickTime = now;
            }
        } else if ((upMode == MODE_ZOOM_HANDLE || upMode == MODE_ZOOM_TWO_FINGER)
                && !sticker.getMatrix().equals(downMatrix)) {
            // A zoom that left the matrix as it was at touch-down is not reported.
            listener.onStickerZoomFinished(sticker, new Matrix(downMatrix));
        }
    }
}
