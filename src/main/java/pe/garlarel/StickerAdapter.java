package pe.garlarel;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** Shows the sticker images as BokehAdapter shows overlays; a tap puts that sticker on the photo. */
public class StickerAdapter extends BokehAdapter {
    public StickerAdapter(SetBackground activity, ArrayList<String> paths, ImageLoader imageLoader) {
        super(activity, paths, imageLoader);
    }

    @Override
    void onItemClick(int position) {
        activity.onStickerSelected(paths.get(position));
    }
}
