/*
 * Shows a two-level expandable preview list: InfoCategory parents use the action preview layout
 * and Description children use the generic list item layout. Unlike ActionAdapter, it keeps no
 * context or listener, so its rows only display data and binding needs nothing but the item
 * itself.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import branotro.shel.bioseamobileproject.R;

public class ActionPreviewAdapter extends ExpandableRecyclerAdapter<InfoCategoryViewHolder, InfoViewHolder> {

    private LayoutInflater mInflator;

    /**
     * Only the inflater is derived from the context; the context itself is not kept.
     */
    public ActionPreviewAdapter(Context context, List<? extends ParentListItem> parentItemList) {
        super(parentItemList);
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public InfoCategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View infoCategoryView = mInflator.inflate(R.layout.list_item_action_preview, parentViewGroup, false);
        return new InfoCategoryViewHolder(infoCategoryView);
    }

    @Override
    public InfoViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View InfoView = mInflator.inflate(R.layout.list_item_view, childViewGroup, false);
        return new InfoViewHolder(InfoView);
    }

    @Override
    public void onBindParentViewHolder(InfoCategoryViewHolder infoCategoryViewHolder, int position, ParentListItem parentListItem) {
        // Parent items must be InfoCategory instances, and below, children must be Description
        // instances, or the casts throw ClassCastException.
        InfoCategory infoCategory = (InfoCategory) parentListItem;
        infoCategoryViewHolder.bind(infoCategory);
    }

    @Override
    public void onBindChildViewHolder(InfoViewHolder infoViewHolder, int position, Object childObject) {
        Description child = (Description) childObject;
        infoViewHolder.bind(child);
    }

}
