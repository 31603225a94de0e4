/*
 * Runs the photo editing screen: the picture behind AppUtils.imageUri is decoded, turned upright
 * from its EXIF orientation and shown in an editor frame sized to keep its aspect ratio within the
 * screen width. Image stickers, text stickers, GPUImage color effects and screen-blended bokeh
 * overlays are layered on top; applyEffect and applyBokeh share one GPUImage instance and chain
 * through lastEffectIndex and lastBokehIndex, so an overlay is reapplied over each new effect.
 * Asset lists and adapters are rebuilt in onStart, while onClick switches the visible list and
 * opens pickers whose answers arrive in onActivityResult. Saving captures the editor frame into a
 * PNG and hands its path to PreviewActivity; the back key routes through an interstitial ad before
 * HomeActivity starts.
 */
package pe.garlarel;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;

import pe.garlarel.filter.BlurFilter;
import pe.garlarel.filter.ColorFilter;
import pe.garlarel.filter.ContrastFilter;
import pe.garlarel.filter.ExposureFilter;
import pe.garlarel.filter.GammaFilter;
import pe.garlarel.filter.GrayscaleFilter;
import pe.garlarel.filter.HueFilter;
import pe.garlarel.filter.InvertFilter;
import pe.garlarel.filter.PixelateFilter;
import pe.garlarel.filter.PosterizeFilter;
import pe.garlarel.filter.SaturationFilter;
import pe.garlarel.filter.SepiaFilter;
import pe.garlarel.filter.SharpenFilter;
import pe.garlarel.filter.VignetteFilter;
import pe.garlarel.sticker.view.StickerView;
import pe.garlarel.text.TextStickerView;
import pe.garlarel.view.MobTextView;

public class SetBackground extends AppCompatActivity implements View.OnClickListener {
    public static ArrayList<String> bokehPaths = new ArrayList<>();
    /**
     * Static list of sticker asset URIs, cleared and refilled by loadStickerList on every onStart
     * and handed to StickerAdapter.
     */
    public static ArrayList<String> stickerPaths = new ArrayList<>();
    /**
     * imagePath holds the saved PNG path after saveEditedImage, or null when writing failed, which
     * SaveImageTask checks; originalPath is the file path resolved from AppUtils.imageUri in
     * onCreate.
     */
    String imagePath, originalPath;
    /**
     * Effect filters in the order initEffects adds them; the position applyEffect receives indexes
     * this list, so adapter positions and this order must match.
     */
    ArrayList<GPUImageFilter> filterList;
    EffectAdapter effectAdapter;
    GPUImage gpuImage;
    /**
     * baseBitmap is the upright decoded photo and is replaced by the captured frame when saving;
     * previewSource is the input of the next GPU pass; filteredBitmap and bokehBitmap hold the
     * latest effect and overlay results.
     */
    Bitmap baseBitmap, previewSource, filteredBitmap, bokehBitmap;
    BokehAdapter bokehAdapter;
    StickerAdapter stickerAdapter;
    PreviewHelper previewHelper;
    InterstitialAd interstitialAd;
    Intent nextIntent;
    TextStickerView currentText;
    private StickerView activeSticker;
    private RelativeLayout contentRoot;
    private Animation showAnimation;
    private Animation hideAnimation;
    private ArrayList<View> stickerViews;
    ImageView imageView;
    FrameLayout editorFrame;
    FrameLayout contentFrame;
    Button saveButton;
    Button backButton;
    RecyclerView hairRecycler;
    RecyclerView effectRecycler;
    RecyclerView stickerRecycler;
    ImageLoader imageLoader;
    ProgressDialog progressDialog;
    public int selectedIndex = 0;
    /**
     * editorWidth and editorHeight are computed in onCreate so the longer side of the photo equals
     * maxEditorSize and the other side keeps the photo's aspect ratio.
     */
    int editorWidth = 0;
    int editorHeight = 0;
    int maxEditorSize = 0;
    int screenSize = 0;
    /**
     * Side of each square tool button, set in onCreate to a fifth of the screen width; for a 1080
     * pixel wide screen it is 216.
     */
    int thumbnailSize = 0;
    HairAdapter hairAdapter;
    /**
     * Set by onTop to the list position a sticker held before it was moved to the end of
     * stickerViews.
     */
    int lastStickerIndex = 0;
    /**
     * Thirty color strings indexed by applyStickerFilter and passed as they stand to
     * StickerView.setFilter.
     */
    public String[] hairColors = {"#BCEE68", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A", "#D8BFD8", "#71C671",
            "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E"};
    /**
     * -1 means no overlay has been picked; applyEffect then shows its result directly instead of
     * passing it through applyBokeh.
     */
    int lastBokehIndex = -1;
    /**
     * -1 means no effect task has finished yet; applyBokeh then blends over baseBitmap instead of
     * filteredBitmap.
     */
    int lastEffectIndex = -1;
    /**
     * Overlay image loaded by the latest bokeh task and used as the second input of the screen
     * blend.
     */
    Bitmap filterTexture = null;
    private DisplayImageOptions displayOptions;


    /**
     * Wraps AppUtils.selectedBitmap, which the caller must have loaded and checked for null, in a
     * new StickerView, wires its callbacks, adds it to contentRoot and stickerViews and makes it
     * the active sticker.
     */
    private void addStickerView() {

        final StickerView stcker = new StickerView(this);
        stcker.setBitmap(AppUtils.selectedBitmap);
        stcker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removing it from both the list and the layout keeps stickerViews in step with
                // the stickers still shown.
                stickerViews.remove(stcker);
                contentRoot.removeView(stcker);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // The previously active sticker loses its edit controls before the touched one
                // gains them, and AppUtils.editBitmap is pointed at the touched sticker's bitmap.
                activeSticker.setInEdit(false);
                activeSticker = stickerView;
                activeSticker.setInEdit(true);
                AppUtils.editBitmap = activeSticker.getBitmap();
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of stickerViews unless it is already last; with [A,
                // B, C], onTop(A) finds index 0, records 0 in lastStickerIndex and leaves [B, C,
                // A]. Only the list order changes here, not the order of views in contentRoot.
                int currentIndex = stickerViews.indexOf(stickerView);
                if (currentIndex == stickerViews.size() - 1)
                    return;

                lastStickerIndex = currentIndex;
                StickerView view = (StickerView) stickerViews.remove(currentIndex);
                stickerViews.add(stickerViews.size(), view);
            }
        });
        // Each sticker spans the whole content root and draws its own bitmap inside it.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.contentRoot.addView(stcker, params);
        this.stickerViews.add(stcker);

        // Each new sticker starts in edit mode and takes edit mode away from the previous one.
        setActiveSticker(stcker);
    }

    /**
     * Adds a text sticker to contentRoot with default layout parameters; each call replaces
     * currentText, so the save and touch handlers hide controls only on the newest text sticker.
     */
    private void addTextSticker(String text, String font, Integer color) {
        this.currentText = new TextStickerView(this);
        this.currentText.setText(text);
        this.currentText.setFontType(font);
        this.currentText.setTextColor(color);
        this.contentRoot.addView(this.currentText);
    }

    /**
     * Requires a non-null view; the earlier active sticker leaves edit mode first so only the new
     * one shows controls.
     */
    private void setActiveSticker(StickerView view) {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
        activeSticker = view;
        activeSticker.setInEdit(true);
    }

    /**
     * Maps the EXIF orientation tag to a clockwise angle for Matrix.postRotate, so
     * ORIENTATION_ROTATE_90 gives 90. Any other tag value, such as a mirrored orientation, or a
     * file that can't be read, gives -1, and onCreate then leaves the bitmap unrotated.
     */
    private int getExifRotation(String imageUri) {
        try {
            ExifInterface exif = new ExifInterface(imageUri);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                case ExifInterface.ORIENTATION_NORMAL:
                    return 0;
            }
        } catch (IOException e) {
        }
        return -1;
    }

    /**
     * Loads the show and hide animations from resources; called once at the end of onCreate.
     */
    private void loadAnimations() {
        this.showAnimation = AnimationUtils.loadAnimation(this, R.anim.view_show);
        this.hideAnimation = AnimationUtils.loadAnimation(this, R.anim.view_hide);
    }

    /**
     * Configures the shared ImageLoader singleton with memory and disk caching, RGB_565 bitmaps at
     * two bytes per pixel and a 400 ms fade-in; the weak memory cache lets cached bitmaps be
     * reclaimed under memory pressure.
     */
    private void initImageLoader() {
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(400)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .memoryCache(new WeakMemoryCache())
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        this.imageLoader = ImageLoader.getInstance();
        this.imageLoader.init(config);
    }

    /**
     * Registers each asset view of the inflated native ad layout, fills headline, body, button and
     * icon, and shows price, store and rating only when the ad supplies them; INVISIBLE keeps
     * their space so the layout doesn't shift.
     */
    private void populateAdView(NativeAppInstallAd nativeAppInstallAd,
                                NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView
                .findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        adView.setMediaView((MediaView) adView
                .findViewById(R.id.appinstall_media));
        ((MobTextView) adView.getHeadlineView()).setText(nativeAppInstallAd
                .getHeadline());
        ((MobTextView) adView.getBodyView())
                .setText(nativeAppInstallAd.getBody());

        ((Button) adView.getCallToActionView())
                .setText(nativeAppInstallAd.getCallToAction());

        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd
                .getIcon().getDrawable());
        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView())
                    .setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView())
                    .setText(nativeAppInstallAd.getStore());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating()
                            .floatValue());
            adView.getStarRatingView()
                    .setVisibility(View.VISIBLE);
        }
        // Called after every asset view is assigned and filled, so the ad is bound to the
        // completed layout.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Plain request with no targeting options, used for the native ad load in onCreate.
     */
    private synchronized AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Uses the asset listing of "bokeh" only for its count: with k files the list becomes none.png
     * followed by overlay_pic1.jpg up to overlay_pic(k-1).jpg, so 5 files give none.png and
     * overlay_pic1 to overlay_pic4. The folder's files must follow that naming for the URIs to
     * load.
     */
    private void loadBokehList() throws IOException {
        String[] bokehList = getAssets().list("bokeh");
        int n = 0;
        int m = 1;

        // The list is static and onStart calls this on every return, so it is emptied before
        // refilling to avoid duplicates.
        bokehPaths.removeAll(bokehPaths);
        bokehPaths.add("assets://bokeh/none.png");
        bokehList[n++] = "assets://bokeh/none.png";


        for (int i = 1; i < bokehList.length; i++) {
            bokehPaths.add("assets://bokeh/overlay_pic" + m + ".jpg");
            bokehList[n++] = "assets://bokeh/overlay_pic" + m + ".jpg";
            m++;
        }
    }

    /**
     * Unlike the bokeh list, real file names from the "strickers" asset folder are used, in the
     * order AssetManager.list returns them.
     */
    private void loadStickerList() throws IOException {
        String[] stickerList = getAssets().list("strickers");
        stickerPaths.removeAll(stickerPaths);

        for (int i = 0; i < stickerList.length; i++) {
            stickerPaths.add("assets://" + "strickers/" + stickerList[i].toString());
        }
    }


    /**
     * Captures what editorFrame currently draws, including views placed inside it, so it runs on
     * the UI thread. The file name gets a millisecond timestamp, so repeated saves don't collide.
     * If the file can't be written, imagePath is set to null.
     */
    private void saveEditedImage() {
        editorFrame.setDrawingCacheEnabled(true);
        editorFrame.buildDrawingCache();
        baseBitmap = editorFrame.getDrawingCache();
        // The capture is rescaled to the frame's own measured size before it becomes the new
        // baseBitmap.
        baseBitmap = Bitmap.createScaledBitmap(baseBitmap,
                editorFrame.getWidth(), editorFrame.getHeight(), true);
        editorFrame.setDrawingCacheEnabled(false);
        // Shares the captured image with other screens through AppUtils.
        AppUtils.resultBitmap = baseBitmap;
        // The PNG goes straight into AppUtils.appFolder; if that folder doesn't exist the stream
        // can't open and imagePath ends up null.
        imagePath = AppUtils.appFolder + "/MHSC-" + System.currentTimeMillis() + ".png";
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(imagePath);
            // A false result from compress is treated the same as an IOException, so either case
            // clears imagePath.
            if (!baseBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream))
                throw new IOException("Image not written: " + imagePath);
            outStream.flush();
            outStream.close();
        } catch (Exception e) {
            imagePath = null;
            try {
                if (outStream != null) outStream.close();
            } catch (IOException ignored) {
            }
        } finally {
            // Runs whether or not the write succeeded, freeing the frame's drawing cache.
            editorFrame.destroyDrawingCache();
        }
    }

    /**
     * Looks up the MediaStore DATA column for a content URI; when the resolver returns no cursor
     * the URI's own path is used, which suits file URIs. A null URI gives null, which makes
     * onCreate leave for HomeActivity.
     */
    public String getRealPathFromUri(Uri contentUri) {
        if (contentUri == null) {
            return null;
        }
        String[] proj = new String[]{MediaStore.Images.Media.DATA};
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        } else {
            return contentUri.getPath();
        }
    }


    /**
     * Loads the sticker image synchronously on the calling thread through ImageLoader, so bm_file
     * is a URI in the form of stickerPaths entries; a null result means loading failed and only a
     * toast is shown.
     */
    public void onStickerSelected(String bm_file) {
        AppUtils.selectedBitmap = imageLoader.loadImageSync(bm_file);
        if (AppUtils.selectedBitmap != null) {
            addStickerView();
        } else {
            Toast.makeText(this, "Try Again to select Your Sticker!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * n indexes hairColors, so it must be 0 to 29. A sticker must already be active.
     */
    public void applyStickerFilter(int n) {
        activeSticker.setFilter(hairColors[n]);
        // Redraws the sticker so the new color shows at once.
        activeSticker.invalidate();
    }



    /**
     * Filters the untouched baseBitmap with the chosen effect. If a bokeh overlay was picked
     * earlier (lastBokehIndex not -1), the result goes through applyBokeh again so the overlay
     * stays on top of the new effect. Otherwise the result is shown directly.
     */
    public void applyEffect(final int position) {
        // Every call starts from baseBitmap, so effects don't stack: choosing a second effect
        // filters the original photo, not the first effect's output.
        this.previewSource = this.baseBitmap;
        // The source is handed to the task, as a bokeh picked before it runs changes previewSource.
        new AsyncTask<Bitmap, Void, Void>() {

            @Override
            protected Void doInBackground(Bitmap... params) {

                // The GPUImage instance is shared with applyBokeh, so each background pass sets
                // its own filter right before rendering.
                gpuImage.setFilter(filterList.get(position));
                filteredBitmap = gpuImage.getBitmapWithFilterApplied(params[0]);
                return null;

            }

            @Override
            protected void onPostExecute(final Void result) {
                // Set on the UI thread only once filteredBitmap is ready, which is what applyBokeh
                // relies on.
                lastEffectIndex = position;
                // With overlay 3 picked earlier, the new effect result is blended again with
                // overlay 3, because applyBokeh now takes filteredBitmap as its source.
                if (lastBokehIndex == -1)
                    imageView.setImageBitmap(filteredBitmap);
                else
                    applyBokeh(lastBokehIndex);

                super.onPostExecute(result);
            }
        }.execute(previewSource);


    }

    /**
     * Position 0 shows the current source without any blending and starts no task; any other
     * position loads the overlay in the background and screen-blends it over the source.
     */
    public void applyBokeh(final int position) {
        // lastEffectIndex stays -1 until an applyEffect task has finished, so filteredBitmap is
        // only read after it has been produced.
        this.previewSource = lastEffectIndex == -1 ? baseBitmap : filteredBitmap;
        // Recorded before the task runs so a later applyEffect reapplies this overlay over its new
        // result.
        lastBokehIndex = position;
        if (position == 0) {
            imageView.setImageBitmap(previewSource);
        } else {
            new AsyncTask<Bitmap, Void, Void>() {

                @Override
                protected Void doInBackground(Bitmap... params) {
                    // loadImageSync blocks, which is why the overlay is loaded inside
                    // doInBackground rather than on the UI thread.
                    filterTexture = imageLoader.loadImageSync(bokehPaths.get(position));
                    gpuImage.setFilter(createFilter(SetBackground.this,
                            GPUImageScreenBlendFilter.class, filterTexture));
                    // A screen blend computes 1 - (1 - a)(1 - b) per channel, so black parts of
                    // the overlay leave the photo unchanged and bright parts lighten it.
                    bokehBitmap = gpuImage.getBitmapWithFilterApplied(params[0]);

                    return null;

                }

                @Override
                protected void onPostExecute(final Void result) {
                    super.onPostExecute(result);
                    imageView.setImageBitmap(bokehBitmap);
                }
            }.execute(previewSource);
        }
    }


    /**
     * Builds the two-input filter by reflection through its no-arg constructor and sets the
     * texture as its second input; if instantiation fails the stack trace is printed and null is
     * returned.
     */
    private static GPUImageFilter createFilter(Context ctx,
                                               Class<? extends GPUImageTwoInputFilter> filterClass, Bitmap texture) {
        try {
            GPUImageTwoInputFilter bokeh = filterClass.newInstance();
            bokeh.setBitmap(texture);
            return bokeh;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order of the adds defines positions 0 to 13, which EffectAdapter displays and
     * applyEffect uses to pick the filter.
     */
    void initEffects() {

        // onStart runs again after returning from other screens, so start from an empty list
        filterList.clear();
        filterList.add(new ColorFilter(getApplicationContext()));
        filterList.add(new BlurFilter(getApplicationContext()));
        filterList.add(new InvertFilter(getApplicationContext()));
        filterList.add(new PosterizeFilter(getApplicationContext()));
        filterList.add(new ExposureFilter(getApplicationContext()));
        filterList.add(new HueFilter(getApplicationContext()));
        filterList.add(new SaturationFilter(getApplicationContext()));
        filterList.add(new GammaFilter(getApplicationContext()));
        filterList.add(new PixelateFilter(getApplicationContext()));
        filterList.add(new SepiaFilter(getApplicationContext()));
        filterList.add(new VignetteFilter(getApplicationContext()));
        filterList.add(new ContrastFilter(getApplicationContext()));
        filterList.add(new SharpenFilter(getApplicationContext()));
        filterList.add(new GrayscaleFilter(getApplicationContext()));
        // A fresh adapter is built on each onStart with the rebuilt list and the ImageLoader for
        // its thumbnails.
        effectAdapter = new EffectAdapter(imageLoader, this, filterList);
        effectRecycler.setAdapter(effectAdapter);

    }


    /**
     * Deletes each file directly inside appFolder/temp, removing its MediaStore entry first
     * through AppUtils; a missing folder or a null listing does nothing.
     */
    void clearTempFiles() {
        String tempPath = AppUtils.appFolder + "/temp";
        File tempDir = new File(tempPath);
        if (tempDir.isDirectory()) {
            File[] files = tempDir.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    if (files[i].exists()) {

                        AppUtils.deleteFromMediaStore(this, files[i], "image/*");
                        files[i].delete();
                    }
                }
            }
        }
    }


    /**
     * Shows the blocking dialog and saves on the UI thread, which the capture needs, then moves to
     * PreviewActivity and finishes this screen. If saving failed, it stays here with a toast.
     */
    class SaveImageTask extends AsyncTask<Void, Boolean, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {
            // No background work: the save already happened in onPreExecute, so onPostExecute
            // follows right away.
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (imagePath == null) {
                Toast.makeText(SetBackground.this, "Try Again to save Your Image!",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Temp files are removed only after a successful save.
            clearTempFiles();
            // Scans the new PNG so media apps can see it.
            AppUtils.scanFile(SetBackground.this, new File(imagePath), "image/*");
            final Intent intent = new Intent(getApplicationContext(),
                    PreviewActivity.class);
            // PreviewActivity reads the saved path under the "imagePath" key.
            intent.putExtra("imagePath", imagePath);
            finish();
            startActivity(intent);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown before the capture, and both run on the UI thread that the
            // drawing cache needs.
            progressDialog.show();
            saveEditedImage();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker returns without any toast.
        if (resultCode == RESULT_OK) {

            // Request codes match onClick: 12 comes from StrickerActivity with an image URI under
            // "tt", 22 from EditTextActivity with "text", "font" and "color" extras.
            switch (requestCode) {
                case 12:
                    Bundle b = data.getExtras();
                    AppUtils.selectedBitmap = imageLoader.loadImageSync(b.getString("tt"));

                    if (AppUtils.selectedBitmap != null) {
                        addStickerView();
                        // The new sticker's bitmap also becomes AppUtils.editBitmap, so the color
                        // list that follows acts on it.
                        AppUtils.editBitmap = AppUtils.selectedBitmap;
                        // The color list is shown with a fresh HairAdapter so the newly added
                        // sticker can be recolored right away.
                        hairRecycler.setVisibility(View.VISIBLE);
                        hairRecycler.removeAllViews();
                        hairAdapter = new HairAdapter(this);
                        hairRecycler.setAdapter(hairAdapter);
                    } else {
                        Toast.makeText(this, "Try Again to select Your Hair!",
                                Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 22:
                    Bundle bx = data.getExtras();
                    // Bundle.getInt returns 0 when "color" is absent.
                    addTextSticker(bx.getString("text"), bx.getString("font"), bx.getInt("color"));
                    break;

                default:
                    Toast.makeText(this, "Try Again to select Your Hair!",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }


    /**
     * The parent call finishes the activity; temp files are then removed and HomeActivity is
     * opened on a cleared stack, possibly after an interstitial.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        clearTempFiles();
        Intent gotomain = new Intent(this, HomeActivity.class);
        gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        // Must be set before the ad shows, because the ad's onAdClosed callback starts nextIntent
        // rather than the argument.
        nextIntent = gotomain;
        showAdThenStart(nextIntent);
    }

    /**
     * Each of the five tool buttons sets which of the three horizontal lists is visible; effects
     * and bokeh share effectRecycler and swap its adapter.
     */
    public void onClick(View v) {
        final Intent intent;

        switch (v.getId()) {
            case R.id.hairstyle:
                effectRecycler.setVisibility(View.GONE);
                hairRecycler.setVisibility(View.VISIBLE);
                stickerRecycler.setVisibility(View.GONE);
                hairRecycler.removeAllViews();
                // Opens the sticker picker; its answer arrives in onActivityResult under request
                // code 12.
                intent = new Intent(this, StrickerActivity.class);
                startActivityForResult(intent, 12);
                break;
            case R.id.text:
                final Intent intent1 = new Intent(this, EditTextActivity.class);
                // Opens the text editor; its answer arrives under request code 22.
                startActivityForResult(intent1, 22);
                break;
            case R.id.effect:
                this.effectRecycler.removeAllViews();
                effectRecycler.setAdapter(effectAdapter);
                this.effectRecycler.setVisibility(View.VISIBLE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                break;
            case R.id.bokeh:
                this.effectRecycler.removeAllViews();
                effectRecycler.setAdapter(bokehAdapter);
                this.effectRecycler.setVisibility(View.VISIBLE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.GONE);
                break;
            case R.id.sticker:
                this.effectRecycler.setVisibility(View.GONE);
                hairRecycler.setVisibility(View.GONE);
                stickerRecycler.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        // Native ad loader using the unit id in R.string.nt; each loaded ad is inflated into
        // fl_adplaceholder, replacing what was there.
        final AdLoader.Builder builder = new AdLoader.Builder(
                this, getResources().getString(R.string.nt));
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install2, null);
                populateAdView(ad, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // registers the install-ad callback on the builder again
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fl_adplaceholder);
                        NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install2, null);
                        populateAdView(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                });
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(buildAdRequest());
        // The singleton is fetched here but configured later by initImageLoader, so no image is
        // loaded through it before that call.
        this.imageLoader = ImageLoader.getInstance();
        this.displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.famecr).showImageForEmptyUri(R.drawable.famecr)
                .showImageOnFail(R.drawable.famecr).resetViewBeforeLoading(true).cacheInMemory(true)
                .cacheOnDisk(true).displayer(new SimpleBitmapDisplayer()).build();

        // Created empty here and filled by initEffects in onStart.
        filterList = new ArrayList<>();
        gpuImage = new GPUImage(this);
        previewHelper = new PreviewHelper();

        contentRoot = (RelativeLayout) findViewById(R.id.rl_content_root);
        stickerViews = new ArrayList<>();

        editorFrame = (FrameLayout) findViewById(R.id.flEditor2);
        contentFrame = (FrameLayout) findViewById(R.id.framContent);

        originalPath = getRealPathFromUri(AppUtils.imageUri);
        if (originalPath != null) {
            // -1 from getExifRotation leaves the matrix as identity, so the bitmap is copied
            // unrotated.
            int rotation = getExifRotation(originalPath);
            Matrix matrix = new Matrix();
            if (rotation != -1)
                matrix.postRotate(rotation);
            // Decoded with the screen width passed as both size arguments, then redrawn through
            // the matrix; a 90 degree photo decoded as 1080 by 810 becomes 810 by 1080.
            baseBitmap = AppUtils.decodeBitmap(originalPath, AppUtils.getScreenWidth(this), AppUtils.getScreenWidth(this));
            baseBitmap = Bitmap.createBitmap(baseBitmap, 0, 0, baseBitmap.getWidth(), baseBitmap.getHeight(), matrix, true);
        } else {
            // Without a readable source path the screen can't work, so it returns to HomeActivity
            // and skips the rest of onCreate.
            Intent gotomain = new Intent(this, HomeActivity.class);
            gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            finish();
            startActivity(gotomain);
            return;
        }

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.iid));
        // When the ad closes, a new one is requested if none is loading or loaded, and then the
        // destination stored in nextIntent is started.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    interstitialAd.loadAd(adRequest);
                }
                startActivity(nextIntent);
            }
        });
        // Starts loading early so an ad can be ready by the time the back key is pressed.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }


        initImageLoader();
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user can't interact while the save runs.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Saving Your Image...!");
        imageView = (ImageView) findViewById(R.id.img);
        saveButton = (Button) findViewById(R.id.btnSave);
        backButton = (Button) findViewById(R.id.btnBack);
        findViewById(R.id.hairstyle).setOnClickListener(this);
        findViewById(R.id.effect).setOnClickListener(this);
        findViewById(R.id.bokeh).setOnClickListener(this);
        findViewById(R.id.text).setOnClickListener(this);
        findViewById(R.id.sticker).setOnClickListener(this);
        screenSize = AppUtils.getScreenWidth(this);
        thumbnailSize = screenSize / 5;

        hairRecycler = (RecyclerView) findViewById(R.id.my_recycler_hair);
        hairRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        effectRecycler = (RecyclerView) findViewById(R.id.my_recycler_effect);
        effectRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));

        stickerRecycler = (RecyclerView) findViewById(R.id.my_recycler_sticker);
        stickerRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));


        // Goes home directly, without the interstitial or temp-file cleanup that onBackPressed
        // performs.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent gotomain = new Intent(SetBackground.this, HomeActivity.class);
                gotomain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                finish();
                startActivity(gotomain);
            }
        });

        // Edit controls of the active sticker and newest text sticker are hidden first so they are
        // not part of the captured frame.
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (activeSticker != null)
                    activeSticker.setInEdit(false);
                if (currentText != null)
                    currentText.setControlsVisibility(false);
                new SaveImageTask().execute();

            }
        });

        imageView.setImageBitmap(baseBitmap);
        // Any touch on the photo drops edit mode; returning false leaves the event unconsumed.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (activeSticker != null)
                    activeSticker.setInEdit(false);
                if (currentText != null)
                    currentText.setControlsVisibility(false);
                return false;
            }
        });
        // Fits the editor inside the screen width minus 10 dp while keeping the photo's ratio;
        // with a 1050 pixel limit and a 1080 by 810 photo, width is 1050 and height 1050 * 810 /
        // 1080 = 787 after integer division.
        maxEditorSize = AppUtils.getScreenWidth(this) - AppUtils.dpToPx(10);
        if (baseBitmap.getWidth() > baseBitmap.getHeight()) {
            editorWidth = maxEditorSize;
            editorHeight = maxEditorSize * baseBitmap.getHeight()
                    / baseBitmap.getWidth();
        } else if (baseBitmap.getHeight() > baseBitmap.getWidth()) {
            editorHeight = maxEditorSize;
            editorWidth = maxEditorSize * baseBitmap.getWidth()
                    / baseBitmap.getHeight();
        } else {
            editorWidth = editorHeight = maxEditorSize;
        }

        // The outer content frame is made a square with the screen width as its side.
        ViewGroup.LayoutParams layoutParamsFrame = contentFrame
                .getLayoutParams();
        layoutParamsFrame.width = AppUtils.getScreenWidth(this);
        layoutParamsFrame.height = AppUtils.getScreenWidth(this);
        contentFrame.setLayoutParams(layoutParamsFrame);

        ViewGroup.LayoutParams layoutParams = editorFrame
                .getLayoutParams();
        layoutParams.height = editorHeight;
        layoutParams.width = editorWidth;
        editorFrame.setLayoutParams(layoutParams);
        loadAnimations();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(savedInstanceState, outPersistentState);
    }

    /**
     * Sizes the five tool buttons as thumbnailSize squares and the button row to the same height,
     * then rebuilds the asset lists and all adapters, since this runs on each return to the
     * screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        findViewById(R.id.lay_hair).setLayoutParams(
                new LinearLayout.LayoutParams(thumbnailSize,
                        thumbnailSize));
        findViewById(R.id.lay_bokeh).setLayoutParams(
                new LinearLayout.LayoutParams(thumbnailSize,
                        thumbnailSize));
        findViewById(R.id.lay_effect).setLayoutParams(
                new LinearLayout.LayoutParams(thumbnailSize,
                        thumbnailSize));
        findViewById(R.id.lay_text).setLayoutParams(
                new LinearLayout.LayoutParams(thumbnailSize,
                        thumbnailSize));
        findViewById(R.id.lay_st).setLayoutParams(
                new LinearLayout.LayoutParams(thumbnailSize,
                        thumbnailSize));

        findViewById(R.id.lay_buttons).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        thumbnailSize));
        // An IOException from listing assets is caught and ignored, so the adapters get whatever
        // the lists hold at that point.
        try {
            loadBokehList();
            loadStickerList();
        } catch (Exception e) {
        }

        bokehAdapter = new BokehAdapter(this, bokehPaths, imageLoader);
        stickerAdapter = new StickerAdapter(this, stickerPaths, imageLoader);
        stickerRecycler.setAdapter(stickerAdapter);
        initEffects();

    }

    /**
     * When an interstitial is loaded it is shown and the next screen starts from its onAdClosed
     * callback; otherwise the given intent starts at once.
     */
    private void showAdThenStart(Intent intent) {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        startActivity(intent);
    }
}
