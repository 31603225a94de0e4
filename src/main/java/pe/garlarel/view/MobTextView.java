package pe.garlarel.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import pe.garlarel.R;

/**
 * Custom class to change the fonts
 *
 */
public class MobTextView extends TextView {

	public MobTextView(Context context) {
		// Without attributes no font is read; call loadFontAsset to set one.
		super(context);
	}

	public MobTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.loadStyledFont(context, attrs);
	}

	public MobTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.loadStyledFont(context, attrs);
	}

	/**
	 * Method used to assign a new font, taken from the styled attributes
	 */
	private void loadStyledFont(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.MobTextView);
		// When unset this is null and goes on as is.
		String fontName = a.getString(R.styleable.MobTextView_fontAsset);
		this.loadFontAsset(context, fontName);
		// Reached even when loading fails, since loadFontAsset catches any Exception.
		a.recycle();
	}

	/**
	 * Method used to assign a new font, taken from assets
	 * 
	 * @return true if the font was loaded and applied
	 */
	public boolean loadFontAsset(Context context, String assetPath) {
		Typeface tf = null;
		try {
			tf = Typeface.createFromAsset(context.getAssets(), assetPath);
		} catch (Exception e) {
			Log.e("TextView", "Could not get typeface: " + e.getMessage());
			// The current typeface stays unchanged on failure.
			return false;
		}
		this.setTypeface(tf);
		return true;
	}
}
