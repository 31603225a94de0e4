package pe.garlarel.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;

import pe.garlarel.AppUtils;
import pe.garlarel.view.MobTextView;

/** A text on the photo: a tap shows its frame, dragging moves it. */
public class TextStickerView extends MobTextView {
    private final GradientDrawable frame = new GradientDrawable();
    private float lastX, lastY;

    public TextStickerView(Context context) {
        super(context);
        frame.setStroke(AppUtils.dpToPx(1), Color.WHITE);
        setTextSize(28);
    }

    public void setFontType(String assetPath) {
        loadFontAsset(getContext(), assetPath);
    }

    public void setControlsVisibility(boolean visible) {
        setBackground(visible ? frame : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlsVisibility(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - lastX);
            setTranslationY(getTranslationY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }
}
