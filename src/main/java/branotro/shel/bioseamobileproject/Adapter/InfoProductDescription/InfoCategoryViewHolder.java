/*
 * Shows one expandable category row. bind puts the category name in a text view and fills the
 * arrow view with either a picture loaded by Picasso from the category's image key or the
 * platform's down arrow. setExpanded stores the state through the base holder before it sets the
 * arrow's rotation, and onExpansionToggled only hands the call on to the base holder.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import branotro.shel.bioseamobileproject.R;

public class InfoCategoryViewHolder extends ParentViewHolder {
    private final ImageView mArrowExpandImageView;
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;
    private TextView mNameTextView;

    public InfoCategoryViewHolder(View itemView) {
        super(itemView);
        mNameTextView = itemView.findViewById(R.id.tv_movie_category);
        mArrowExpandImageView = itemView.findViewById(R.id.iv_arrow_expand);
    }
    /**
     * The picture is loaded only when the category has one. Otherwise the arrow view gets back
     * the layout's arrow, so a recycled holder shows no picture of an earlier bind.
     */
    public void bind(InfoCategory infoCategory){
        mNameTextView.setText(infoCategory.getName());
        if (infoCategory.getImage() != null) {
            // The image key sits between a fixed path and a ".jpg" suffix, so a key of 42 gives a
            // path ending in "/action/42.jpg".
            String urlImage = "https://cabinet.store.example/images/action/" + infoCategory.getImage() + ".jpg";
            // The loaded picture replaces the arrow drawable in the same view, using the context
            // carried by the category object.
            Picasso.with(infoCategory.getContext()).load(urlImage).into(mArrowExpandImageView);
        } else {
            // Cancelling first stops a load still pending from an earlier bind from overwriting
            // the arrow set on the next line.
            Picasso.with(mArrowExpandImageView.getContext()).cancelRequest(mArrowExpandImageView);
            mArrowExpandImageView.setImageResource(android.R.drawable.arrow_down_float);
        }
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The base class keeps the flag that onClick reads to choose between collapsing and
        // expanding, so skipping this call would break toggling.
        super.setExpanded(expanded);
        if (expanded) {
            mArrowExpandImageView.setRotation(INITIAL_POSITION);
        } else {
            mArrowExpandImageView.setRotation(INITIAL_POSITION);
        }
    }

    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);
    }
}
