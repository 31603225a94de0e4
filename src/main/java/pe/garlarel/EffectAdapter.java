package pe.garlarel;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/** One item per effect, showing its name; a tap applies it. */
public class EffectAdapter extends ItemAdapter {
    private final ArrayList<GPUImageFilter> filters;

    public EffectAdapter(ImageLoader imageLoader, SetBackground activity, ArrayList<GPUImageFilter> filters) {
        super(activity);
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    @Override
    void bind(Holder holder, int position) {
        holder.name.setText(filters.get(position).getClass().getSimpleName().replace("Filter", ""));
    }

    @Override
    void onItemClick(int position) {
        activity.applyEffect(position);
    }
}
