package pe.garlarel.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

import pe.garlarel.R;

/**
 * A sticker on the photo: its bitmap starts centred; in edit mode a frame shows with a delete control
 * at its first corner and a scale-and-rotate control at the opposite one.
 */
public class StickerView extends View {
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2;
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Bitmap deleteIcon, scaleIcon;
    /** The bitmap's corners on the view: top-left, top-right, bottom-right, bottom-left. */
    private final float[] corners = new float[8];
    private Bitmap bitmap;
    private boolean inEdit;
    private OperationListener operationListener;
    private int mode = NONE;
    private float lastX, lastY;

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }

    public StickerView(Context context) {
        super(context);
        deleteIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete);
        scaleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_resize);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    /** Tints the bitmap with a "#RRGGBB" colour. */
    public void setFilter(String color) {
        paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.MULTIPLY));
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    /** The first size centres the bitmap, scaled down to at most half of the view. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && bitmap != null) {
            float scale = Math.min(1f, Math.min(w, h) / 2f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    private void mapCorners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        matrix.mapPoints(corners, new float[]{0, 0, w, 0, w, h, 0, h});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null)
            return;
        canvas.drawBitmap(bitmap, matrix, paint);
        if (inEdit) {
            mapCorners();
            for (int i = 0; i < 8; i += 2)
                canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
            canvas.drawBitmap(deleteIcon, corners[0] - deleteIcon.getWidth() / 2f, corners[1] - deleteIcon.getHeight() / 2f, null);
            canvas.drawBitmap(scaleIcon, corners[4] - scaleIcon.getWidth() / 2f, corners[5] - scaleIcon.getHeight() / 2f, null);
        }
    }

    /** Whether (x, y) is on the control drawn at corners[i], which acts in edit mode only. */
    private boolean onControl(Bitmap icon, int i, float x, float y) {
        return inEdit && Math.abs(x - corners[i]) <= icon.getWidth() / 2f
                && Math.abs(y - corners[i + 1]) <= icon.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }

    /** A touch outside the bitmap and its controls returns false, so the views below get it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (bitmap == null)
                    return false;
                mapCorners();
                if (onControl(deleteIcon, 0, x, y)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (onControl(scaleIcon, 4, x, y)) {
                    mode = SCALE_ROTATE;
                } else if (onBitmap(x, y)) {
                    mode = MOVE;
                    if (!inEdit)
                        operationListener.onEdit(this);
                    operationListener.onTop(this);
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    // about the bitmap's centre, which neither scaling nor rotating moves
                    float cx = (corners[0] + corners[4]) / 2, cy = (corners[1] + corners[5]) / 2;
                    float scale = (float) (Math.hypot(x - cx, y - cy) / Math.hypot(lastX - cx, lastY - cy));
                    matrix.postScale(scale, scale, cx, cy);
                    matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx)
                            - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                }
                invalidate();
                break;
            default:
                mode = NONE;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
