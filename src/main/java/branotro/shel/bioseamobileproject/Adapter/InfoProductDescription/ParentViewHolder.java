/*
 * Base holder for a list row that expands and collapses. After setMainItemClickToExpand registers
 * the root view, each click goes to expandView or collapseView according to the stored flag. Each
 * of the two updates the flag, calls the onExpansionToggled hook for subclasses, then reports the
 * holder's adapter position to the registered listener so the list can show or hide the children.
 * With no listener set, the flag and hook still run but nobody else is told.
 */
package branotro.shel.bioseamobileproject.Adapter.InfoProductDescription;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Базовый класс для всех ViewHolder со способностью раскрываться / сворачиваться
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private boolean mExpanded = false; //состояние ViewHolder: Свернут / раскрыт
    private ParentListItemExpandCollapseListener mParentListItemExpandCollapseListener; // слушатель раскрытия / сворачивания

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * переключает состояние при нажатии на корневой View
     */
    public void setMainItemClickToExpand() {
        // Until this is called, clicks on the row do nothing here.
        itemView.setOnClickListener(this);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    public ParentViewHolder.ParentListItemExpandCollapseListener getParentListItemExpandCollapseListener() {
        return mParentListItemExpandCollapseListener;
    }

    public void setParentListItemExpandCollapseListener(ParentViewHolder.ParentListItemExpandCollapseListener parentListItemExpandCollapseListener) {
        mParentListItemExpandCollapseListener = parentListItemExpandCollapseListener;
    }

    /**
     * изменяет состояние ViewHolder и вызывает обратный вызов слушателя
     *
     * @param view     container klick
     */
    @Override
    public void onClick(View view) {
        // The choice depends on mExpanded alone, so a subclass that overrides setExpanded must
        // call super or clicks keep taking the same branch.
        if (mExpanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    /**
     * Раскрыть список дочерних
     */
    protected void expandView() {
        setExpanded(true);
        // The hook receives the state before the toggle: false here, true in collapseView.
        onExpansionToggled(false);
        if (mParentListItemExpandCollapseListener != null) {
            // The adapter position can be RecyclerView.NO_POSITION (-1) when the item was removed
            // or layout is pending, and the listener receives it unchanged.
            mParentListItemExpandCollapseListener.onParentListItemExpanded(getAdapterPosition());
        }
    }

    /**
     * Свернуть список дочерних
     */
    protected void collapseView() {
        setExpanded(false);
        onExpansionToggled(true);
        if (mParentListItemExpandCollapseListener != null) {
            mParentListItemExpandCollapseListener.onParentListItemCollapsed(getAdapterPosition());
        }
    }

    /**
     * Empty hook that subclasses override to react to a toggle.
     */
    public void onExpansionToggled(boolean expanded) {

    }


    public boolean shouldItemViewClickToggleExpansion() {
        return true;
    }


    public interface ParentListItemExpandCollapseListener {
        void onParentListItemExpanded(int position);
        void onParentListItemCollapsed(int position);
    }

}
