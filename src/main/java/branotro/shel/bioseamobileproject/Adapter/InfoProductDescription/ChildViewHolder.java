/*
 * A plain RecyclerView.ViewHolder subtype that child-row holders such as ActionViewHolder extend;
 * it adds nothing to the base.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChildViewHolder extends RecyclerView.ViewHolder {

    public ChildViewHolder (View itemView) {
        super(itemView);
    }
}
