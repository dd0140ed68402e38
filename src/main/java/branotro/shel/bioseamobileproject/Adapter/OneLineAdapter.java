/*
 * A base adapter for single-line rows. It inflates list_item_selection for each row and asks the
 * subclass, through text, for the string to show for each item. The data list is kept by
 * reference, so getItemCount reads its current size. Changes still need a notify call from the
 * owner to appear on screen.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import branotro.shel.bioseamobileproject.R;

/**
 * One-line rows, one per item, showing the text the subclass takes from it.
 * Taps are handled by the screen through RecyclerItemClickListener.
 */
abstract class OneLineAdapter<T> extends RecyclerView.Adapter<OneLineAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<T> mData;

    OneLineAdapter(Context context, List<T> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    /**
     * Package-private, so subclasses must sit in this package.
     */
    abstract String text(T item);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.list_item_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.Element.setText(text(mData.get(position)));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView Element;

        ViewHolder(View itemView) {
            super(itemView);
            Element = itemView.findViewById(R.id.Element);
        }
    }
}
