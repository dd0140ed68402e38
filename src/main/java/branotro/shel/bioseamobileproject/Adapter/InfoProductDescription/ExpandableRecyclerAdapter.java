/*
 * Shows parents and their children as one flat list. mItemList holds each parent followed by the
 * children of the expanded ones, and mExpanded records which parents are open. getItemViewType
 * decides the row kind with instanceof. Parent holders get this adapter as their expand/collapse
 * listener. Their callbacks insert or remove a parent's children right after it and report the
 * range to RecyclerView. Subclasses only create and bind the two kinds of holder.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * RecyclerView adapter over ParentListItem parents and, below each expanded parent, its child
 * rows. Tapping a parent row opens or closes it: its children are inserted or removed.
 */
public abstract class ExpandableRecyclerAdapter<PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ParentViewHolder.ParentListItemExpandCollapseListener {

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    // Rows as shown: a ParentListItem is a parent row, any other object a child row.
    private List<Object> mItemList = new ArrayList<>();
    /**
     * Membership uses ParentListItem equals and hashCode. InfoCategory does not override them, so
     * each category counts once by identity.
     */
    private Set<ParentListItem> mExpanded = new HashSet<>();

    /**
     * Children of initially expanded parents follow them at once. For example, parent A with two
     * children set open, followed by B, gives rows A, a1, a2, B.
     */
    public ExpandableRecyclerAdapter(List<? extends ParentListItem> parentItemList) {
        for (ParentListItem parent : parentItemList) {
            mItemList.add(parent);
            if (parent.isInitiallyExpanded()) {
                mExpanded.add(parent);
                mItemList.addAll(parent.getChildItemList());
            }
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int position, ParentListItem parentListItem);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int position, Object childListItem);

    @Override
    public int getItemViewType(int position) {
        // A child object that itself implements ParentListItem would be taken for a parent row.
        return mItemList.get(position) instanceof ParentListItem ? TYPE_PARENT : TYPE_CHILD;
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_PARENT) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup);
            // Only parent holders get the listener; child rows do not react to taps here.
            parentViewHolder.setParentListItemExpandCollapseListener(this);
            return parentViewHolder;
        }
        return onCreateChildViewHolder(viewGroup);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = mItemList.get(position);
        if (item instanceof ParentListItem) {
            PVH parentViewHolder = (PVH) holder;
            // When the holder says a row tap should toggle, the whole row becomes the tap target.
            if (parentViewHolder.shouldItemViewClickToggleExpansion()) {
                parentViewHolder.setMainItemClickToExpand();
            }
            // Keeps the holder's flag in step with the rows shown, so the next tap goes the right way.
            parentViewHolder.setExpanded(mExpanded.contains(item));
            onBindParentViewHolder(parentViewHolder, position, (ParentListItem) item);
        } else {
            onBindChildViewHolder((CVH) holder, position, item);
        }
    }

    @Override
    public void onParentListItemExpanded(int position) {
        // NO_POSITION: the row left the list while the tap was handled.
        if (position == RecyclerView.NO_POSITION) return;
        ParentListItem parent = (ParentListItem) mItemList.get(position);
        // add returns false if the parent is already open, so a repeated expand does not insert
        // its children twice.
        if (!mExpanded.add(parent)) return;
        List<?> children = parent.getChildItemList();
        // With A at 0 and two children, the children go into rows 1 and 2, and B moves from 1 to
        // 3.
        mItemList.addAll(position + 1, children);
        notifyItemRangeInserted(position + 1, children.size());
    }

    @Override
    public void onParentListItemCollapsed(int position) {
        if (position == RecyclerView.NO_POSITION) return;
        ParentListItem parent = (ParentListItem) mItemList.get(position);
        // The child list must keep its size while the parent is open, because the removed range is
        // worked out from its current size.
        if (!mExpanded.remove(parent)) return;
        int count = parent.getChildItemList().size();
        // For A at 0 with two children, rows 1 and 2 are cleared, so subList(1, 3); B moves back
        // to 1.
        mItemList.subList(position + 1, position + 1 + count).clear();
        notifyItemRangeRemoved(position + 1, count);
    }
}
