/*
 * Lists basket items in a RecyclerView with quantity buttons on each row, and keeps a running
 * money total and points total in two TextViews supplied by the host screen. The constructor seeds
 * both totals from the list, choosing distributor or catalog prices by the Status flag of the
 * DisributoreData singleton, and each bind rewrites the row and both totals. Add and Remove change
 * the item's count in the list, write the new count to the Basket table by NomenclatureID and
 * shift the totals by one unit. Delete lowers the totals by the row's whole amount and leaves
 * removing the row to the host's Deleted callback.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

import branotro.shel.bioseamobileproject.Class.BasketClass;
import branotro.shel.bioseamobileproject.Database.DatabaseHelper;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Row-tap callback, typed with MainCatalogAdapter's interface; ViewHolder checks it for null,
     * so taps do nothing while it is unset.
     */
    private MainCatalogAdapter.ItemClickListener mClickListener;
    private ArrayList<BasketClass> productList;
    private Context context;
    /**
     * Running money total over all rows (count times the price chosen by Status); seeded in the
     * constructor and then adjusted in place by the Add, Remove and Delete handlers rather than
     * recomputed.
     */
    private double SumP;
    /**
     * Running points total (count times points per item), moved by the same code paths as SumP.
     */
    private double SumB;
    /**
     * Host-owned views that show SumP and SumB; the adapter writes to them on every bind and on
     * every button tap.
     */
    private TextView TextP;
    private TextView TextB;
    /**
     * Receives Deleted and Open events; the handlers call it without a null check, so the host
     * must pass a non-null listener.
     */
    public CatalogBasketActivityListener onClickListener;
    // data is passed into the constructor
    public BasketAdapter(Context context, int resource, ArrayList<BasketClass> productList, TextView textP, TextView textB,CatalogBasketActivityListener mOnClickListener) {
        this.mInflater = LayoutInflater.from(context);
        this.productList = productList;
        this.context = context;
        this.TextP = textP;
        this.TextB = textB;
        this.onClickListener = mOnClickListener;
        // Seeds both totals: an item with count 3, distributor price 100 and 2.5 points adds 300
        // to SumP and 7.5 to SumB when Status is true, or 3 times the catalog price when it is
        // false. An empty list leaves both at 0.0.
        for (int i = 0; i < productList.size(); i++) {
            BasketClass basketClass = productList.get(i);
            if(DisributoreData.getInstance().Status){
                SumP +=  basketClass.getCount() * basketClass.getDistributorPrice();
                SumB +=  basketClass.getCount() * basketClass.getPoint();
            }else{
                SumP += basketClass.getCount() * basketClass.getCatalogPrice();
                SumB += basketClass.getCount() * basketClass.getPoint();
            }

        }
    }

    // inflates the row layout from xml when needed
    @Override
    public BasketAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_basket, parent, false);
        return new BasketAdapter.ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final BasketAdapter.ViewHolder holder, final int position) {
        // The image address is built from the article number alone, and Picasso loads it
        // asynchronously into the row's ImageView.
        String url = "https://cabinet.catalog.example/images/products/150x150/" + productList.get(position).getArt() + "_150x150.png";
        Picasso.with(context).load(url).into(holder.image);
        holder.art.setText(Integer.toString(productList.get(position).getArt()));
        holder.name.setText(productList.get(position).getName());
        holder.count.setText(Integer.toString(productList.get(position).getCount()));
        // The unit price column follows Status (distributor price when true, catalog price
        // otherwise) and is followed by the item's unit; the points column is the same in both
        // branches.
        if( DisributoreData.getInstance().Status){
            holder .Price.setText(productList.get(position).getDistributorPrice() + " " +productList.get(position).getUnit()) ;
            holder .Point.setText(Double.toString(productList.get(position).getPoint()));
        }else{
            holder .Price.setText(productList.get(position).getCatalogPrice() + " " +productList.get(position).getUnit()) ;
            holder .Point.setText(Double.toString(productList.get(position).getPoint()));
        }
        // Groups thousands and keeps at most two decimals, using the default locale's symbols; for
        // example, 1234.567 prints as 1,234.57 in an English locale.
        DecimalFormat df = new DecimalFormat("###,###.##");
        if( DisributoreData.getInstance().Status){
            holder .SumBal.setText(df.format(productList.get(position).getPoint() *  productList.get(position).getCount()) );
            holder .SumPrice.setText(df.format(productList.get(position).getDistributorPrice()  * productList.get(position).getCount()));
        }else{
            holder.SumPrice.setText(df.format(productList.get(position).getCatalogPrice() *  productList.get(position).getCount()) );
            holder.SumBal.setText(df.format(productList.get(position).getPoint() * productList.get(position).getCount()));
        }
        // Both totals are rewritten on every bind and labelled with the unit of whichever row was
        // bound last.
        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit() );
        TextB.setText(" + " +df.format(SumB));
        // The handlers capture the position passed to this bind, so they act on whatever item sits
        // at that index in productList when tapped.
        holder.Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete subtracts the row's full amount: with count 2 and price 150, SumP falls
                // by 300 and SumB by twice the item's points. The count itself is not changed
                // here.
                final int count = productList.get(position).getCount();
                holder.count.setText(Integer.toString(count));
                DecimalFormat df = new DecimalFormat("###,###.##");
                // A count of 0 or less leaves the totals untouched.
                if (count > 0) {
                    if( DisributoreData.getInstance().Status){
                        SumP = SumP - productList.get(position).getDistributorPrice() * count;
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB - productList.get(position).getPoint() * count;
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }else{
                        SumP = SumP - productList.get(position).getCatalogPrice() * count;
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB - productList.get(position).getPoint() * count;
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }
                }
                // Runs whatever the count; taking the item out of the list, the database and the
                // view is left to the host.
                onClickListener.Deleted(v,position);
            }
        });
        holder.Add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds its own DatabaseHelper, runs create_db() before open(), and lets
                // an SQLException from open() propagate out of the click handler.
                DatabaseHelper mDhHelper = new DatabaseHelper(context);
                mDhHelper.create_db();
                SQLiteDatabase mDb;
                try {
                    mDb = mDhHelper.open();

                } catch (SQLException eSQL) {
                    throw eSQL;
                }
                // The count is raised on the in-memory item first, so the row sums below use the
                // new value. For example, 4 becomes 5, and the SQL sets Count = 5 for this
                // article's NomenclatureID.
                int count = productList.get(position).getCount();
                count++;
                productList.get(position).setCount(count);
                holder.count.setText(Integer.toString(count));
                DecimalFormat df = new DecimalFormat("###,###.##");
                if(DisributoreData.getInstance().Status){
                    holder.SumBal.setText(df.format(productList.get(position).getPoint() * productList.get(position).getCount()));
                    holder.SumPrice.setText(df.format( productList.get(position).getDistributorPrice() * productList.get(position).getCount()));
                    mDb.execSQL("Update Basket SET Count = " + Integer.toString(count) + " WHERE NomenclatureID = " + Integer.toString(productList.get(position).getArt()));
                }else{
                    holder.SumPrice.setText(df.format(productList.get(position).getCatalogPrice() * productList.get(position).getCount()));
                    holder.SumBal.setText(df.format(productList.get(position).getPoint() * productList.get(position).getCount()));
                    mDb.execSQL("Update Basket SET Count = " + Integer.toString(count) + " WHERE NomenclatureID = " + Integer.toString(productList.get(position).getArt()));
                }
                // The connection is closed before the totals change, since the totals live only in
                // memory.
                mDb.close();
                // Totals grow by exactly one unit's price and one unit's points, matching the
                // single increment above.
                if(count > 0){
                    if( DisributoreData.getInstance().Status){
                        SumP = SumP + productList.get(position).getDistributorPrice();
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB + productList.get(position).getPoint();
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }else{
                        SumP = SumP + productList.get(position).getCatalogPrice();
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB + productList.get(position).getPoint();
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }
                }

            }
        });
        holder.Remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fresh connection in the same way as Add, even when the count cannot
                // drop.
                DatabaseHelper mDhHelper = new DatabaseHelper(context);
                mDhHelper.create_db();
                SQLiteDatabase mDb;
                try {
                    mDb = mDhHelper.open();

                } catch (SQLException eSQL) {
                    throw eSQL;
                }
                // The new count is the current count minus one, clamped to at least 1, and the
                // guard below applies it only when the current count exceeds 1. So count 3 becomes
                // 2, while count 1 stays 1 with no database write and no change to the totals.
                int count = productList.get(position).getCount() - 1;
                if (count <= 0) {
                    count = 1;
                }
                if (productList.get(position).getCount() > 1) {
                    productList.get(position).setCount(count);
                    holder.count.setText(Integer.toString(count));
                    DecimalFormat df = new DecimalFormat("###,###.##");
                    if( DisributoreData.getInstance().Status){
                        holder.SumBal.setText(df.format(productList.get(position).getPoint() * productList.get(position).getCount()));
                        holder.SumPrice.setText(df.format(productList.get(position).getDistributorPrice() * productList.get(position).getCount()));
                        mDb.execSQL("Update Basket SET Count = " + Integer.toString(count) + " WHERE NomenclatureID = " + Integer.toString(productList.get(position).getArt()));
                    }else{
                        holder.SumPrice.setText(df.format(productList.get(position).getCatalogPrice() * productList.get(position).getCount()));
                        holder.SumBal.setText(df.format(productList.get(position).getPoint() * productList.get(position).getCount()));
                        mDb.execSQL("Update Basket SET Count = " + Integer.toString(count) + " WHERE NomenclatureID = " + Integer.toString(productList.get(position).getArt()));

                    }

                    // Totals shrink by one unit's price and one unit's points, mirroring the
                    // one-step decrease.
                    if( DisributoreData.getInstance().Status){
                        SumP = SumP - productList.get(position).getDistributorPrice();
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB - productList.get(position).getPoint();
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }else{
                        SumP = SumP - productList.get(position).getCatalogPrice();
                        TextP.setText(df.format(SumP)+ " " + productList.get(position).getUnit());
                        SumB = SumB - productList.get(position).getPoint();
                        TextB.setText(" + " + df.format(SumB) + " Б");
                    }

                }
                // Closed on both paths, whether or not an update ran.
                mDb.close();

            }
        });
        // An image tap hands the bind-time position to the host's Open callback.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.Open( v,position);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return productList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Views of one basket row, found once per holder so that rebinding does not repeat the
         * lookups.
         */
        TextView name;
        TextView art;
        TextView count;
        TextView Price;
        TextView SumPrice;
        TextView SumBal;
        Button Add;
        Button Remove;
        Button Delete;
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
            Delete = itemView.findViewById(R.id.deleted);
            Add = itemView.findViewById(R.id.addButton);
            Remove = itemView.findViewById(R.id.removeButton);
            image = itemView.findViewById(R.id.image);
            // Whole-row taps go to onClick below; the buttons and the image get their own
            // listeners in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Uses the holder's adapter position at tap time, unlike the button handlers, which
            // use the bind-time position.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // returns the product name at the given position
    public String getItem(int id) {
        // Returns only the name, not the BasketClass; an id outside the list throws
        // IndexOutOfBoundsException.
        return productList.get(id).getName();
    }

    public void onClickListener() {

    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Implemented by the host screen. Deleted arrives after the totals have been lowered and Open
     * after an image tap, both with the clicked view and the bind-time position.
     */
    public interface CatalogBasketActivityListener {
        void Deleted(View v, int position);
        void Open(View v, int position);
    }

}
