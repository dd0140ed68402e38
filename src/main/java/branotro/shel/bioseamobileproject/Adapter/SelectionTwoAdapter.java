/*
 * Binds each KeyClassString to a list_item_selection_two row, with Titl in the upper TextView and
 * Element in the lower. The list is kept by reference, so the owner must call a notify method
 * after changing it.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.R;

/**
 * Two-line rows: Titl above Element (bureau name above its address or point).
 * Taps are handled by the screen through RecyclerItemClickListener.
 */
public class SelectionTwoAdapter extends RecyclerView.Adapter<SelectionTwoAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<KeyClassString> mData;

    public SelectionTwoAdapter(Context context, List<KeyClassString> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_selection_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Titl and Element are read from the same item, so both lines of a row always describe one
        // entry.
        holder.Titl.setText(mData.get(position).getTitl());
        holder.Element.setText(mData.get(position).getElement());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Both TextViews are looked up once, when the holder is created, and reused on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Titl;
        TextView Element;

        ViewHolder(View itemView) {
            super(itemView);
            Titl = itemView.findViewById(R.id.Titl);
            Element = itemView.findViewById(R.id.Element);
        }
    }
}
