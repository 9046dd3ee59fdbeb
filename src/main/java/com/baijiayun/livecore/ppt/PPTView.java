/*
 * Draws a PPT page's whiteboard shapes over its background and turns touches into edits, following
 * the edit mode and shape type set from outside. Finished shapes sit in one list in drawing order.
 * The shape being drawn or moved is held in touched, and onDraw paints the list and then that
 * shape. Each touch goes first to a gesture detector, which places text shapes on confirmed single
 * taps and reports double taps, and then to the mode switch in onTouchEvent. A double tap on a
 * text shape remembers it, so that setEditingText can later change its text.
 */
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livecore.PPTStatusListener;
import com.baijiayun.livecore.ppt.listener.SimplePPTStatusListener;
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2;
import com.baijiayun.livecore.ppt.whiteboard.shape.DoodleShape;
import com.baijiayun.livecore.ppt.whiteboard.shape.RectangleShape;
import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;
import com.baijiayun.livecore.ppt.whiteboard.shape.TextShape;

import java.util.ArrayList;
import java.util.List;

/**
 * A PPT page with its whiteboard: in ShapeMode a touch draws the picked shape type (a tap places a
 * text), SelectMode moves the shape under the finger, EraserMode removes the shapes it touches.
 * Double taps go to the OnDoubleTapListener2, on a text shape or elsewhere.
 */
public class PPTView extends FrameLayout {
    /**
     * Later shapes are drawn over earlier ones, and shapeAt searches from the end, so the shape
     * added last is the topmost.
     */
    private final List<Shape> shapes = new ArrayList<>();
    private final float density;
    private final GestureDetector gestureDetector;
    private LPConstants.PPTEditMode editMode = LPConstants.PPTEditMode.Normal;
    private LPConstants.ShapeType shapeType = LPConstants.ShapeType.Doodle;
    private OnDoubleTapListener2 onDoubleTapListener;
    private final PPTStatusListener statusListener = new SimplePPTStatusListener();
    /** The shape being drawn (not yet on the page), or the one being moved in SelectMode. */
    private Shape touched;
    /**
     * The text shape a double tap last hit; setEditingText writes into it and does nothing while
     * it is null.
     */
    private TextShape editingShape;
    /**
     * The previous touch event's point, used for SelectMode's move deltas and for the laser dot's
     * position.
     */
    private float lastX, lastY;
    /**
     * True while a laser touch is down in ShapeMode; onDraw then paints a dot at the last touch
     * point.
     */
    private boolean laserDown;

    public PPTView(Context context) {
        this(context, null);
    }

    public PPTView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, and without this call no shape would be drawn.
        setWillNotDraw(false);
        density = context.getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, one that is not part of a double tap, adds an empty text
                // shape in text drawing mode. A double tap can then pick that shape for editing.
                if (editMode == LPConstants.PPTEditMode.ShapeMode && shapeType == LPConstants.ShapeType.Text) {
                    shapes.add(new TextShape(paint(LPConstants.ShapeType.Text), e.getX(), e.getY(), ""));
                    invalidate();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleTapListener == null) return false;
                // Only text shapes are searched here, so the cast below always holds; a double tap
                // on any other shape counts as a tap elsewhere.
                Shape shape = shapeAt(e.getX(), e.getY(), true);
                if (shape != null) {
                    editingShape = (TextShape) shape;
                    onDoubleTapListener.onDoubleTapOnShape(shape);
                } else {
                    onDoubleTapListener.onDoubleTapConfirmed();
                }
                return true;
            }
        });
    }

    public void setPPTBackground(Drawable drawable) {
        setBackground(drawable);
    }

    public void setOnDoubleTapListener(OnDoubleTapListener2 listener) {
        onDoubleTapListener = listener;
    }

    public void setPPTEditMode(LPConstants.PPTEditMode mode) {
        editMode = mode;
        // A shape half drawn when the mode changes is dropped, since it was never added to shapes.
        // A shape being moved stays where it is.
        touched = null;
    }

    public void setCustomShapeType(LPConstants.ShapeType type) {
        shapeType = type;
    }

    /** Puts the edited text into the text shape last double-tapped. */
    public void setEditingText(String text) {
        if (editingShape == null) return;
        editingShape.setText(text);
        invalidate();
    }

    public void eraseAllShapes() {
        shapes.clear();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        statusListener.onPPTViewAttached();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so text taps and double taps are handled alongside
        // the mode's own handling of the same events.
        gestureDetector.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        int action = event.getActionMasked();
        boolean down = action == MotionEvent.ACTION_DOWN;
        boolean end = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        switch (editMode) {
            case ShapeMode:
                // The laser leaves nothing on the page: laserDown is true from the down through
                // each move, and false on up or cancel.
                if (shapeType == LPConstants.ShapeType.Laser) {
                    laserDown = !end;
                } else if (shapeType != LPConstants.ShapeType.Text) {
                    // A down starts a new shape: a rectangle, or a doodle for any other type (Pen
                    // and Mark differ only by paint). Each later event extends the shape.
                    if (down) touched = shapeType == LPConstants.ShapeType.Rectangle
                            ? new RectangleShape(paint(shapeType), x, y) : new DoodleShape(paint(shapeType), x, y);
                    else if (touched != null) touched.touchTo(x, y);
                    // A cancel ends the touch like an up, so the shape drawn so far is kept.
                    if (end && touched != null) {
                        shapes.add(touched);
                        touched = null;
                    }
                }
                break;
            case SelectMode:
                // The shape under the finger at the down moves by each event's distance from the
                // previous one. For example, last (100,50) and now (110,45) offset it by (10,-5).
                if (down) touched = shapeAt(x, y, false);
                else if (touched != null) touched.offset(x - lastX, y - lastY);
                if (end) touched = null;
                break;
            case EraserMode:
                // Removes every shape within slop of the point, topmost first, one per shapeAt
                // search, until no shape is left there.
                for (Shape shape; (shape = shapeAt(x, y, false)) != null; ) shapes.remove(shape);
                break;
            default:
                break;
        }
        // Stored after the switch, so that SelectMode's delta above uses the previous event's
        // point.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Shape shape : shapes) shape.draw(canvas);
        // A shape still being drawn is not in the list yet, but a shape being moved is, and the
        // contains check keeps it from being drawn twice.
        if (touched != null && !shapes.contains(touched)) touched.draw(canvas);
        // The laser dot's radius is 6 dp, which is 18 px at density 3.
        if (laserDown) canvas.drawCircle(lastX, lastY, 6 * density, paint(LPConstants.ShapeType.Laser));
    }

    /** The topmost shape at (x, y), only a text shape when {@code textOnly}. */
    private Shape shapeAt(float x, float y, boolean textOnly) {
        for (int i = shapes.size() - 1; i >= 0; i--) {
            Shape shape = shapes.get(i);
            // The slop is 8 dp around each shape's bounds, so a thin stroke can be hit with a
            // touch near it.
            if ((!textOnly || shape instanceof TextShape) && shape.contains(x, y, 8 * density)) return shape;
        }
        return null;
    }

    /**
     * Builds a fresh paint on each call. The default is a 3 dp round-capped red stroke. Text is
     * filled black at 18 dp, Mark is a wide partly transparent stroke, Rectangle is blue and the
     * laser is a filled red dot.
     */
    private Paint paint(LPConstants.ShapeType type) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * density);
        switch (type) {
            case Text:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.BLACK);
                paint.setTextSize(18 * density);
                break;
            case Mark:
                paint.setColor(0x80FFD000);
                paint.setStrokeWidth(16 * density);
                break;
            case Rectangle:
                paint.setColor(Color.BLUE);
                break;
            case Laser:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.RED);
                break;
            default:
                paint.setColor(Color.RED);
                break;
        }
        return paint;
    }
}
