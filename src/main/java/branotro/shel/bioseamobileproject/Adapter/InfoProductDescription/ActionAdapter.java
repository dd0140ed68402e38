/*
 * Feeds a two-level expandable list in which each parent row is an Action_result and each child
 * row is an Action, each level with its own inflated layout. Parent rows are bound through
 * ActionCategoryViewHolder. Child rows get the context and the shared listener, so their basket
 * buttons report back to whoever built the adapter.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import branotro.shel.bioseamobileproject.ClassService.Post.Action;
import branotro.shel.bioseamobileproject.ClassService.Post.Action_result;
import branotro.shel.bioseamobileproject.R;

public class ActionAdapter extends ExpandableRecyclerAdapter<ActionCategoryViewHolder, ActionViewHolder> {
    private LayoutInflater mInflator;
    private Context mContext;
    ActionViewHolder.ActionActivityListener onClickListener;

    /**
     * parentItemList goes to the base class; the inflater, context and listener are kept because
     * every child bind reuses them.
     */
    public ActionAdapter(Context context, List<? extends ParentListItem> parentItemList, ActionViewHolder.ActionActivityListener onClickListener) {
        super(parentItemList);
        mInflator = LayoutInflater.from(context);
        mContext = context;
        this.onClickListener = onClickListener;
    }

    @Override
    public ActionCategoryViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView, as view
        // holders require.
        View actionCategoryView = mInflator.inflate(R.layout.list_item_action_category_view, parentViewGroup, false);
        return new ActionCategoryViewHolder(actionCategoryView);
    }

    @Override
    public ActionViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View actionView = mInflator.inflate(R.layout.list_item_action_childe, childViewGroup, false);
        return new ActionViewHolder(actionView);
    }

    @Override
    public void onBindParentViewHolder(ActionCategoryViewHolder actionCategoryViewHolder, int position, ParentListItem parentListItem) {
        // The cast assumes every parent item is an Action_result; any other ParentListItem throws
        // ClassCastException here.
        Action_result actionResult = (Action_result) parentListItem;
        actionCategoryViewHolder.bind(actionResult);
    }

    @Override
    public void onBindChildViewHolder(ActionViewHolder actionViewHolder, int position, Object childObject) {
        // Likewise, each child object must be an Action.
        Action child = (Action) childObject;
        actionViewHolder.bind(mContext, child, onClickListener);
    }

}
