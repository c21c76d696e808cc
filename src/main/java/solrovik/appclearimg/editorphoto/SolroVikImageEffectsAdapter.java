/*
 * Shows a fixed row of twelve preview thumbnails and marks one of them as selected with a themed
 * border. Each thumbnail takes its bitmap by position from the editor activity's shared static
 * preview list. Tapping a thumbnail calls setSelectedItem, which rebinds the old row and the new
 * row so that only the selected one keeps the border.
 */
package solrovik.appclearimg.editorphoto;

import android.content.Context;
import android.graphics.Color;
import android.media.effect.Effect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.makeramen.roundedimageview.RoundedImageView;

import solrovik.appclearimg.editorphoto.activity.SolroVikImageEditorActivity;

public class SolroVikImageEffectsAdapter extends RecyclerView.Adapter<SolroVikImageEffectsAdapter.ViewHolder> {

    /**
     * Movie effect selected
     */
    public Effect movieeffect;
    /**
     * Layout inflater
     */
    LayoutInflater inflater;
    /**
     * context
     */
    private Context context;
    /**
     * selected item
     */
    private int selectedItem = 0;

    public SolroVikImageEffectsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        viewHolder.bind(i);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        View view = inflater.inflate(R.layout.solrovik_gallery_image_layout,
                viewGroup,
                false);
        return new ViewHolder(view);
    }

    /**
     * Rebinds the previous row first so its border clears, then rebinds the new one. Example: with
     * row 2 selected, a tap on row 5 rebinds rows 2 and 5, and only row 5 gets the theme colour.
     */
    public void setSelectedItem(final int position) {
        if (selectedItem != -1) {
            notifyItemChanged(selectedItem);
        }

        if (selectedItem != position) {
            selectedItem = position;
        }
        notifyItemChanged(position);
    }

    public Object getItem(final int i) {
        return null;
    }

    @Override
    public int getItemCount() {
        // The count is fixed. Rows beyond the preview list's size are still shown, but a recycled
        // view keeps whatever bitmap it had before.
        return 12;
    }

    /**
     * Gallery item viewholder
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView roundedImageView;

        public ViewHolder(final View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.gallery_image_preview_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setSelectedItem(getAdapterPosition());
                }
            });
        }

        private void bind(final int pos) {
            // Guards against the static list holding fewer than twelve bitmaps.
            if (pos < SolroVikImageEditorActivity.objectremovebitmapPreview.size()) {
                roundedImageView.setImageBitmap(SolroVikImageEditorActivity.objectremovebitmapPreview.get(pos));
            }
            if (selectedItem == pos) {
                roundedImageView.setBorderColor(context.getResources().getColor(R.color.app_theme_color));
            } else {
                roundedImageView.setBorderColor(Color.TRANSPARENT);
            }
        }
    }
}
