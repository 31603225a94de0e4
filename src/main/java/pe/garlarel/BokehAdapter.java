package pe.garlarel;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/** One item per overlay path, showing the overlay; a tap lays it over the photo. */
public class BokehAdapter extends ItemAdapter {
    final ArrayList<String> paths;
    private final ImageLoader imageLoader;

    public BokehAdapter(SetBackground activity, ArrayList<String> paths, ImageLoader imageLoader) {
        super(activity);
        this.paths = paths;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    void bind(Holder holder, int position) {
        holder.image.setImageBitmap(imageLoader.loadImageSync(paths.get(position)));
    }

    @Override
    void onItemClick(int position) {
        activity.applyBokeh(position);
    }
}
