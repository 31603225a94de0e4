package pe.garlarel;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/** What the screens share: the picked photo, the bitmaps in work, the app folder, and small helpers. */
public class AppUtils {
    public static Bitmap selectedBitmap, editBitmap, resultBitmap;
    public static Uri imageUri;
    /** Saved images go here; HomeActivity sets it and makes it, with a temp/ folder inside. */
    public static String appFolder;

    /** Decodes the file scaled down by a power of two, no smaller than width x height. */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height)
            options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void scanFile(Context context, File file, String mime) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{mime}, null);
    }

    /** Deletes the media store's row for the file; mime is "image/*" for now, the one kind the app keeps. */
    public static void deleteFromMediaStore(Context context, File file, String mime) {
        ContentResolver resolver = context.getContentResolver();
        Uri table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = resolver.query(table, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null);
        if (cursor != null) {
            while (cursor.moveToNext())
                resolver.delete(ContentUris.withAppendedId(table, cursor.getLong(0)), null, null);
            cursor.close();
        }
    }
}
