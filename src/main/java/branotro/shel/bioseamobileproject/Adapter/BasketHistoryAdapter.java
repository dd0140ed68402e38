/*
 * Shows a read-only list of past basket items. Each row gets the product image from the
 * article-based address, plus the article, name, count, distributor price with a fixed currency
 * label, points per item and the row's points total. There are no quantity buttons or running
 * totals; the only interaction is a whole-row tap, forwarded to mClickListener when it is set.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.R;

public class BasketHistoryAdapter extends RecyclerView.Adapter<BasketHistoryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Package-private, so other classes in this package can assign it; while it is null, row taps
     * are ignored.
     */
    MainCatalogAdapter.ItemClickListener mClickListener;
    private ArrayList<BasketClass> productList;
    private Context context;

    // data is passed into the constructor
    public BasketHistoryAdapter(Context context, ArrayList<BasketClass> productList) {
        this.mInflater = LayoutInflater.from(context);
        this.productList = productList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public BasketHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_basket_history, parent, false);
        return new BasketHistoryAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final BasketHistoryAdapter.ViewHolder holder, final int position) {
        // Same article-based image address as BasketAdapter, so both screens show the same picture
        // for an item.
        String url = "https://cabinet.catalog.example/images/products/150x150/" + productList.get(position).getArt() + "_150x150.png";
        Picasso.with(context).load(url).into(holder.image);
        holder.art.setText(Integer.toString(productList.get(position).getArt()));
        holder.name.setText(productList.get(position).getName());
        holder.count.setText(Integer.toString(productList.get(position).getCount()));
        // Always shows the distributor price with a fixed currency label, whatever the distributor
        // status, unlike BasketAdapter, which chooses by Status.
        holder .Price.setText(productList.get(position).getDistributorPrice() + " Руб");
        holder .Point.setText(Double.toString(productList.get(position).getPoint()));
        // No thousands grouping here: 2.5 points times count 4 gives 10 and prints as 10, while
        // 1234.567 prints as 1234.57.
        DecimalFormat df = new DecimalFormat("###.##");

        holder .SumBal.setText(df.format(productList.get(position).getPoint() *  productList.get(position).getCount()) );

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return productList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views of one history row, found once per holder; this layout has no buttons.
         */
        TextView name;
        TextView art;
        TextView count;
        TextView Price;
        TextView SumPrice;
        TextView SumBal;
        TextView Point;
        ImageView image;


        ViewHolder(View itemView) {
            super(itemView);
            SumPrice = itemView.findViewById(R.id.SumPrice);
            art = itemView.findViewById(R.id.Art);
            SumBal = itemView.findViewById(R.id.SumBal);
            count = itemView.findViewById(R.id.countView);
            Price = itemView.findViewById(R.id.price);
            Point = itemView.findViewById(R.id.Bal);
            name = itemView.findViewById(R.id.nameView);
            image = itemView.findViewById(R.id.image);
            // Whole-row taps are routed to onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Position is read at tap time, so it follows the holder's current place in the list.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // returns the product name at the given position
    public String getItem(int id) {
        // Returns the item's name; an id outside the list throws.
        return productList.get(id).getName();
    }

    public void onClickListener() {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Same callback shape as BasketAdapter's listener: a view and a row position for delete and
     * open events.
     */
    public interface CatalogBasketHistoryActivityListener {
        void Deleted(View v, int position);
        void Open(View v, int position);
    }

}
