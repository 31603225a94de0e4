package pe.garlarel;

import android.graphics.Color;

/** One item per colour of hairColors; a tap tints the active sticker with it. */
public class HairAdapter extends ItemAdapter {
    public HairAdapter(SetBackground activity) {
        super(activity);
    }

    @Override
    public int getItemCount() {
        return activity.hairColors.length;
    }

    @Override
    void bind(Holder holder, int position) {
        holder.image.setBackgroundColor(Color.parseColor(activity.hairColors[position]));
    }

    @Override
    void onItemClick(int position) {
        activity.applyStickerFilter(position);
    }
}
