package pe.garlarel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;

/** The hairstyle picker: a tap on a hair image returns its assets:// path in the extra "tt". */
public class StrickerActivity extends AppCompatActivity {
    LinearLayout hairList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hairList = new LinearLayout(this);
        hairList.setOrientation(LinearLayout.VERTICAL);
        try {
            for (String name : getAssets().list("hair")) {
                final String path = "assets://hair/" + name;
                ImageView hair = new ImageView(this);
                hair.setImageBitmap(ImageLoader.getInstance().loadImageSync(path));
                hair.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        setResult(RESULT_OK, new Intent().putExtra("tt", path));
                        finish();
                    }
                });
                hairList.addView(hair);
            }
        } catch (IOException e) {
        }
        setContentView(hairList);
    }
}
