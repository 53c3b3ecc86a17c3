/*
 * Feeds a RecyclerView one list built from two sources: first the bundled entries, where each
 * drawable id in images pairs with the label at the same index of names, then the remote entries
 * taken from urlImages and urlNames. Positions below images.length read the arrays, and later
 * positions are shifted down by images.length into the lists. Row clicks go to whatever listener
 * was last set through setOnItemClickListener, together with the holder's layout position.
 */
package com.cynono.fighting.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class HomeDisplayAdapter extends
        RecyclerView.Adapter<HomeDisplayAdapter.ViewHolder> {

    private int[] images;

    private String[] names;

    private List<String> urlImages;

    private List<String> urlNames;

    public HomeDisplayAdapter(int[] images, String[] names, List<String> urlImages, List<String> urlNames) {
        this.images = images;
        this.names = names;
        this.urlImages = urlImages;
        this.urlNames = urlNames;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_display, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Example: with 4 bundled images, position 5 reads index 1 of urlImages and urlNames;
        // urlNames needs at least as many entries as urlImages, since only urlImages counts toward
        // the size.
        if (position > images.length - 1) {
            Tools.loadImage(urlImages.get(position-images.length), holder.ivIcon, R.mipmap.home_new);
            holder.tvName.setText(urlNames.get(position-images.length));
        } else {
            holder.ivIcon.setImageResource(images[position]);
            holder.tvName.setText(names[position]);
        }
    }

    @Override
    public int getItemCount() {
        // Bundled count plus remote count; names is indexed alongside images, so it needs at least
        // images.length entries.
        return images.length + urlImages.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_icon)
        ImageView ivIcon;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.v_horizontal)
        View vHorizontal;
        @InjectView(R.id.v_vertical)
        View vVertical;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that arrive before a listener is set are dropped.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
