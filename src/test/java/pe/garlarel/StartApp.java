package pe.garlarel;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * The start, not a test: runs the app in Robolectric, its host here, hands HomeActivity the photo
 * -Dphoto=PATH as the gallery would, and saves each screen it reaches as target/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        save(home, "home");
        save(EditorTest.pick(home, new File(System.getProperty("photo"))), "editor");
    }

    static void save(Activity activity, String name) throws Exception {
        EditorTest.idle();
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            EditorTest.draw(activity.getWindow().getDecorView()).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
