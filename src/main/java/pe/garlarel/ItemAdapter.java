package pe.garlarel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** The editor's strips share this item layout; a tap on an item hands its position on. */
abstract class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.Holder> {
    final SetBackground activity;

    ItemAdapter(SetBackground activity) {
        this.activity = activity;
    }

    abstract void bind(Holder holder, int position);

    abstract void onItemClick(int position);

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        bind(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemClick(position);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.item_image);
            name = view.findViewById(R.id.item_name);
        }
    }
}
