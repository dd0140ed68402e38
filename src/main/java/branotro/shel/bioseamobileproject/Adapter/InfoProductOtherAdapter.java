/*
 * Lists related products in a RecyclerView, each row showing an image loaded from the item's own
 * image address, its name and its article. Whole-row taps go to mClickListener when it is
 * non-null. The image carries its own click listener with an empty body, so taps that land on the
 * image are consumed there and do not reach the row.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.R;

public class InfoProductOtherAdapter extends RecyclerView.Adapter<InfoProductOtherAdapter.ViewHolder> {
    /**
     * Backing list, kept by reference; binding and getItemCount read it directly.
     */
    private List<ProductByClass> mData;
    private LayoutInflater mInflater;
    private InfoProductOtherAdapter.ItemClickListener mClickListener;
    private Context context;

    // data is passed into the constructor
    public InfoProductOtherAdapter(Context context, List<ProductByClass> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public InfoProductOtherAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_other_product, parent, false);
        return new InfoProductOtherAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final InfoProductOtherAdapter.ViewHolder holder, final int position) {
        // The image address comes straight from getImage(), unlike the basket adapters, which
        // build it from the article.
        Picasso.with(context).load(mData.get(position).getImage()).into(holder.myImageView);
        holder.Text.setText(mData.get(position).getName());
        holder.Art.setText(mData.get(position).getArt());

        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
        ImageView myImageView;
        TextView Text;
        TextView Art;

        /**
         * Views found once per holder: Titl shows the name and Info the article.
         */
        ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.image);
            Text = itemView.findViewById(R.id.Titl);
            Art = itemView.findViewById(R.id.Info);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position is taken at tap time; nothing happens while mClickListener is null.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // returns the product name at the given position
    public String getItem(int id) {
        // Returns just the name; an id outside the list throws.
        return mData.get(id).getName();
    }

    /**
     * Row-tap callback shape: the tapped view and its adapter position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
