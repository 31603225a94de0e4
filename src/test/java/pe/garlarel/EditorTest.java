package pe.garlarel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import pe.garlarel.sticker.view.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    static final int GREEN = 0xFF2E7D32, PURPLE = 0xFF8420AD, DELETE_RED = 0xFFD50000;

    static SetBackground open() {
        return pick(Robolectric.setupActivity(HomeActivity.class), new File("src/test/resources/pe/garlarel/photo.jpg"));
    }

    /** Picks the photo in HomeActivity, as the gallery would, and opens the editor it starts. */
    static SetBackground pick(HomeActivity home, File photo) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        return Robolectric.buildActivity(SetBackground.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the editor's background work until runQueued, as a busy thread pool would. */
    static List<Runnable> queueBackground() {
        List<Runnable> queue = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queue::add);
        return queue;
    }

    static void runQueued(List<Runnable> queue) {
        while (!queue.isEmpty()) {
            queue.remove(0).run();
            idle();
        }
    }

    static void clickItem(RecyclerView recycler, int position) {
        idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static int pixel(View view, int x, int y) {
        return draw(view).getPixel(x, y);
    }

    /** Compares colours channel by channel, allowing for the loader's 16-bit bitmaps. */
    static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 24; shift += 8)
            assertEquals((expected >>> shift) & 255, (actual >>> shift) & 255, 6);
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void pickedPhotoOpensRotatedAndFitted() {
        SetBackground editor = open();
        assertEquals(100, shown(editor).getWidth());
        assertEquals(200, shown(editor).getHeight());
        View frame = editor.findViewById(R.id.flEditor2);
        int side = AppUtils.getScreenWidth(editor) - AppUtils.dpToPx(10);
        assertEquals(side / 2, frame.getWidth());
        assertEquals(side, frame.getHeight());
        View tool = editor.findViewById(R.id.lay_st);
        assertEquals(AppUtils.getScreenWidth(editor) / 5, tool.getWidth());
        assertEquals(tool.getWidth(), tool.getHeight());
    }

    @Test
    public void noPhotoGoesHome() {
        AppUtils.imageUri = null;
        SetBackground editor = Robolectric.buildActivity(SetBackground.class).create().get();
        assertHome(editor);
    }

    @Test
    public void effectsAndBokehRenderThePhoto() {
        SetBackground editor = open();
        RecyclerView strip = editor.findViewById(R.id.my_recycler_effect);
        editor.findViewById(R.id.effect).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        assertEquals(14, strip.getAdapter().getItemCount());
        clickItem(strip, 3);
        assertSame(editor.filterList.get(3), rendered(editor));
        assertSame(editor.filteredBitmap, shown(editor));

        editor.findViewById(R.id.bokeh).performClick();
        assertEquals(SetBackground.bokehPaths, java.util.Arrays.asList("assets://bokeh/none.png",
                "assets://bokeh/overlay_pic1.jpg", "assets://bokeh/overlay_pic2.jpg", "assets://bokeh/overlay_pic3.jpg"));
        clickItem(strip, 2);
        GPUImageFilter blend = rendered(editor);
        assertTrue(blend instanceof GPUImageScreenBlendFilter);
        Bitmap overlay = ReflectionHelpers.getField(blend, "bitmap");
        assertSame(editor.imageLoader.loadImageSync("assets://bokeh/overlay_pic2.jpg"), overlay);
        assertSame(editor.bokehBitmap, shown(editor));

        editor.findViewById(R.id.effect).performClick();
        clickItem(strip, 1);
        assertTrue(rendered(editor) instanceof GPUImageScreenBlendFilter);
        assertSame(editor.bokehBitmap, shown(editor));

        editor.findViewById(R.id.bokeh).performClick();
        editor.bokehBitmap = null;
        clickItem(strip, 0);
        assertSame(editor.filteredBitmap, shown(editor));
        assertNull(editor.bokehBitmap);

        // a bokeh picked before the effect's background step has run
        editor = open();
        List<Runnable> queue = queueBackground();
        editor.applyEffect(3);
        editor.applyBokeh(2);
        runQueued(queue);
        assertSame(editor.bokehBitmap, shown(editor));
    }

    static Bitmap shown(SetBackground editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img)).getDrawable()).getBitmap();
    }

    static GPUImageFilter rendered(SetBackground editor) {
        return ReflectionHelpers.getField(editor.gpuImage, "filter");
    }

    static StickerView addSticker(SetBackground editor) {
        editor.findViewById(R.id.sticker).performClick();
        RecyclerView strip = editor.findViewById(R.id.my_recycler_sticker);
        assertEquals(SetBackground.stickerPaths.size(), strip.getAdapter().getItemCount());
        assertEquals("assets://strickers/sticker1.png", SetBackground.stickerPaths.get(0));
        clickItem(strip, 0);
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        return (StickerView) root.getChildAt(root.getChildCount() - 1);
    }

    @Test
    public void stickersAreAddedEditedAndDeleted() {
        SetBackground editor = open();
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        StickerView first = addSticker(editor);
        editor.onStickerSelected("assets://strickers/missing.png");
        assertEquals("Try Again to select Your Sticker!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, root.getChildCount());
        idle();
        // (x, y) lies inside the sticker's top-left corner, on its delete control
        int x = root.getWidth() / 2 - 30, y = root.getHeight() / 2 - 30;
        drag(root, x + 62, y + 62, x + 30, y + 98);
        assertColor(PURPLE, pixel(first, x + 85, y + 30));
        assertEquals(0, pixel(first, x - 17, y - 17));
        drag(root, x + 30, y + 98, x + 62, y + 62);
        StickerView second = addSticker(editor);
        assertColor(DELETE_RED, pixel(second, x, y));
        assertColor(PURPLE, pixel(first, x, y));
        drag(root, x + 30, y + 30, x + 30, y + 130);
        tap(root, x + 30, y + 10);
        assertColor(DELETE_RED, pixel(first, x, y));
        assertColor(PURPLE, pixel(second, x, y + 100));
        touch(editor.findViewById(R.id.img), MotionEvent.ACTION_DOWN, 1, 1);
        assertColor(PURPLE, pixel(first, x, y));
        tap(root, x + 30, y + 10);
        tap(root, x, y);
        assertEquals(1, root.getChildCount());
        assertSame(second, root.getChildAt(0));
    }

    @Test
    public void hairstyleLandsAndIsTinted() {
        SetBackground editor = open();
        ViewGroup root = editor.findViewById(R.id.rl_content_root);
        editor.findViewById(R.id.hairstyle).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(0, root.getChildCount());
        StrickerActivity picker = Robolectric.setupActivity(StrickerActivity.class);
        picker.hairList.getChildAt(0).performClick();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        RecyclerView colors = editor.findViewById(R.id.my_recycler_hair);
        assertEquals(30, colors.getAdapter().getItemCount());
        StickerView hair = (StickerView) root.getChildAt(0);
        clickItem(colors, 0);
        int tint = pixel(hair, root.getWidth() / 2, root.getHeight() / 2);
        assertColor(Color.rgb(0xEE * 0xBC / 255, 0xEE * 0xEE / 255, 0xEE * 0x68 / 255), tint);
    }

    /** A file in the app folder's temp/, which saving and leaving empty. */
    static File tempFile() throws Exception {
        File temp = new File(AppUtils.appFolder, "temp/old.jpg");
        assertTrue(temp.createNewFile());
        return temp;
    }

    @Test
    public void saveWritesTheFrameAndShowsIt() throws Exception {
        SetBackground editor = open();
        addSticker(editor);
        File temp = tempFile();
        String folder = AppUtils.appFolder;
        AppUtils.appFolder = folder + "/missing";
        editor.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals("Try Again to save Your Image!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(temp.exists());
        AppUtils.appFolder = folder;
        List<Runnable> queue = queueBackground();
        editor.findViewById(R.id.btnSave).performClick();
        // the frame is captured on the UI thread, before the background step
        assertNotNull(editor.imagePath);
        runQueued(queue);
        assertFalse(temp.exists());
        Intent preview = shadowOf(editor).getNextStartedActivity();
        String path = preview.getStringExtra("imagePath");
        assertTrue(new File(path).getName().matches("MHSC-\\d+\\.png"));
        assertEquals(AppUtils.appFolder, new File(path).getParent());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap saved = BitmapFactory.decodeFile(path);
        View frame = editor.findViewById(R.id.flEditor2);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        int cx = saved.getWidth() / 2, cy = saved.getHeight() / 2;
        assertColor(PURPLE, saved.getPixel(cx, cy));
        assertColor(PURPLE, saved.getPixel(cx - 31, cy - 31));
        assertColor(GREEN, saved.getPixel(2, 2));
        ImageView shown = (ImageView) ((ViewGroup) Robolectric.buildActivity(PreviewActivity.class, preview)
                .setup().get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(saved.getHeight(), ((BitmapDrawable) shown.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void leavingGoesHome() throws Exception {
        SetBackground editor = open();
        File temp = tempFile();
        editor.interstitialAd.markLoaded();
        editor.onBackPressed();
        assertFalse(temp.exists());
        assertFalse(editor.interstitialAd.isLoaded());
        assertHome(editor);
        editor = open();
        editor.onBackPressed();
        assertHome(editor);
        editor = open();
        editor.findViewById(R.id.btnBack).performClick();
        assertHome(editor);
    }

    static void assertHome(SetBackground editor) {
        assertTrue(editor.isFinishing());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdShowsUnderTheEditor() {
        ColorDrawable icon = new ColorDrawable(Color.RED);
        AdLoader.serve(new NativeAppInstallAd("Head", "Body", "Install", icon, 4.5, "Store", "Free"));
        View ad = ((ViewGroup) open().findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        assertEquals("Head", text(ad, R.id.appinstall_headline));
        assertEquals("Body", text(ad, R.id.appinstall_body));
        assertEquals("Install", text(ad, R.id.appinstall_call_to_action));
        assertSame(icon, ((ImageView) ad.findViewById(R.id.appinstall_app_icon)).getDrawable());
        assertEquals(4.5f, ((RatingBar) ad.findViewById(R.id.appinstall_stars)).getRating(), 0);
        assertEquals("Store", text(ad, R.id.appinstall_store));
        assertEquals("Free", text(ad, R.id.appinstall_price));
        AdLoader.serve(new NativeAppInstallAd("Head", "Body", "Install", icon, null, null, null));
        ad = ((ViewGroup) open().findViewById(R.id.fl_adplaceholder)).getChildAt(0);
        for (int id : new int[]{R.id.appinstall_stars, R.id.appinstall_store, R.id.appinstall_price})
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
    }
}
