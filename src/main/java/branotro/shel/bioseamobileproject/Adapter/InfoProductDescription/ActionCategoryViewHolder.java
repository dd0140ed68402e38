/*
 * Holds the title TextView of a promotion header row. Expand and collapse handling comes from
 * ParentViewHolder.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.view.View;
import android.widget.TextView;

import branotro.shel.bioseamobileproject.ClassService.Post.Action_result;
import branotro.shel.bioseamobileproject.R;

/**
 * Header row of the promotion list in ActionActivity: shows the promotion name.
 */
public class ActionCategoryViewHolder extends ParentViewHolder {
    private TextView mNameTextView;

    public ActionCategoryViewHolder(View itemView) {
        super(itemView);
        // The name goes into the view with id tv_movie_category.
        mNameTextView = itemView.findViewById(R.id.tv_movie_category);
    }

    public void bind(Action_result actionResult) {
        mNameTextView.setText(actionResult.getActionName());
    }
}
