/*
 * Checks under Robolectric that text typed in EditTextActivity reaches the editor's photo with its
 * chosen font and colour, and that the font views load the asset named by their fontAsset
 * attribute. The first test plays both ends of the result exchange: it catches the intent the
 * editor starts, drives a separate EditTextActivity by hand, then feeds that activity's result
 * back to the editor.
 */
package pe.garlarel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pe.garlarel.text.TextStickerView;
import pe.garlarel.view.MobEditView;
import pe.garlarel.view.MobTextView;

@RunWith(RobolectricTestRunner.class)
public class TextAndFontsTest {
    /**
     * Reads the family name the shadow typeface recorded; the asserts expect it to be the asset
     * path, such as fonts/DejaVuSans.ttf.
     */
    static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void textLandsOnThePhoto() {
        SetBackground editor = EditorTest.open();
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        editor.findViewById(R.id.text).performClick();
        Intent ask = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditTextActivity answer = Robolectric.setupActivity(EditTextActivity.class);
        answer.editText.setText("Hello");
        // Picks the second font and the third colour, which the asserts below expect to be
        // DejaVuSerif and red.
        answer.fonts.getChildAt(1).performClick();
        answer.colors.getChildAt(2).performClick();
        answer.done.performClick();
        assertTrue(answer.isFinishing());
        // Returns the answer's result under the editor's own request intent, so the editor takes
        // it as the reply to its text request.
        shadowOf(editor).receiveResult(ask, Activity.RESULT_OK, shadowOf(answer).getResultIntent());
        TextStickerView text = (TextStickerView) root.getChildAt(0);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals("fonts/DejaVuSerif.ttf", font(text));
    }

    @Test
    public void fontViewsReadTheirFontAttribute() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ViewGroup ad = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.ad_app_install2, null);
        MobTextView headline = ad.findViewById(R.id.appinstall_headline);
        assertEquals("fonts/DejaVuSans.ttf", font(headline));
        MobEditView edit = new MobEditView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fontAsset, "fonts/DejaVuSerif.ttf").build());
        assertEquals("fonts/DejaVuSerif.ttf", font(edit));
        Typeface kept = headline.getTypeface();
        // A missing asset must give false and keep the earlier typeface rather than reset it.
        assertFalse(headline.loadFontAsset(activity, "fonts/missing.ttf"));
        assertSame(kept, headline.getTypeface());
    }
}
