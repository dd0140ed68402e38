/*
 * Shows KeyClassString pairs as rows of a title text and a value text. onBindViewHolder copies
 * getTitl and getElement into the two TextViews. A tap on the row goes through ViewHolder.onClick
 * to mClickListener with the current adapter position. The list passed to the constructor is kept
 * by reference, so getItemCount and getItem read its contents at call time.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.KeyClassString;
import branotro.shel.bioseamobileproject.R;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<KeyClassString> mData;
    private Context context;
    /**
     * Taps on a row are dropped while this is null.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public ProfileAdapter(Context context, List<KeyClassString> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_profile, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextViews in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.myTextView.setText(mData.get(position).getTitl());
        holder.TextView.setText(mData.get(position).getElement());

        // The empty listener makes the title view consume its own taps, so only taps outside the
        // title reach the row's onClick.
        holder.myTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }


    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView myTextView;
        /**
         * The field shares its name with the TextView type. Inside ViewHolder, a bare TextView in
         * an expression refers to this field, because Java prefers a variable over a type of the
         * same name.
         */
        TextView TextView;
        LinearLayout mLayout;

        ViewHolder(View itemView) {
            super(itemView);
            myTextView = itemView.findViewById(R.id.Titl);
            TextView = itemView.findViewById(R.id.Info);
            mLayout = itemView.findViewById(R.id.Listlayout);


            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // The position can be NO_POSITION (-1) if the row is tapped while an adapter update is
            // still pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the value text (getElement), not the title, for list index id.
        return mData.get(id).getElement();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
