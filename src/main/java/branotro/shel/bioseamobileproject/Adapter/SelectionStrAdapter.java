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
 * One-line rows showing each item's Element; the String Titl is the key the screen reads.
 * Taps are handled by the screen through RecyclerItemClickListener.
 */
public class SelectionStrAdapter extends RecyclerView.Adapter<SelectionStrAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<KeyClassString> mData;

    public SelectionStrAdapter(Context context, List<KeyClassString> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_selection, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.Element.setText(mData.get(position).getElement());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Element;

        ViewHolder(View itemView) {
            super(itemView);
            Element = itemView.findViewById(R.id.Element);
        }
    }
}
