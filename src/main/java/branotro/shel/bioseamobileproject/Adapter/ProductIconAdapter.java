/*
 * Shows products as rows with an image, article, name, prices, a "new" badge, an expandable
 * promotion text and a buy button. onBindViewHolder reads the Status flag of the shared
 * DisributoreData singleton to decide which prices go in which fields. It also resets each
 * product's open flag and sets three listeners on every bind. lookAction toggles the promotion
 * text through the product's isOpen/setOpen state, By calls ByButton, and the rel layout calls
 * Open, both with the position from bind time. The listener given to the constructor is called
 * without a null check.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.ProductByClass;
import branotro.shel.bioseamobileproject.R;
import branotro.shel.bioseamobileproject.Singleton.DisributoreData;

public class ProductIconAdapter extends RecyclerView.Adapter<ProductIconAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductByClass> mData;
    private Context context;
    public CatalogProductsActivityListener onClickListener;

    public interface CatalogProductsActivityListener {
        void Open(View view, int positionit);

        void ByButton(View view, int positionit);
    }

    public void onClickListener() {
    }

    public ProductIconAdapter(Context context, List<ProductByClass> data, CatalogProductsActivityListener listener) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.context = context;
        this.onClickListener = listener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_product_icon, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // error() swaps in default_no_image when the load fails, so the ImageView never keeps a
        // stale picture from a recycled row.
        Picasso.with(context).load(mData.get(position).getImage()).error(R.drawable.default_no_image).into(holder.image);
        holder.art.setText(mData.get(position).getArt());
        holder.name.setText(mData.get(position).getName());
        // Both promotion views start hidden on each bind, so a recycled row never keeps the
        // expanded state of the product it showed before.
        holder.Action.setVisibility(View.INVISIBLE);
        holder.lookAction.setVisibility(View.INVISIBLE);

        // The open flag is reset along with the views, so the first tap on lookAction always
        // expands the text.
        mData.get(position).setOpen(false);

        // An empty action string means there is no promotion. getAction must not return null, or
        // equals throws NullPointerException.
        if (!mData.get(position).getAction().equals("")) {
            holder.lookAction.setVisibility(View.VISIBLE);
            holder.lookAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mData.get(position).isOpen()) {
                        mData.get(position).setOpen(false);
                        holder.Action.setVisibility(View.INVISIBLE);
                    } else {
                        mData.get(position).setOpen(true);


                        // fromHtml strips the markup, and trim removes the line breaks it leaves
                        // at the ends, for example after a closing paragraph tag.
                        String str = Html.fromHtml(mData.get(position).getAction()).toString();
                        holder.Action.setText(str.trim());
                        holder.Action.setVisibility(View.VISIBLE);
                    }


                }
            });
        } else {
            holder.lookAction.setVisibility(View.INVISIBLE);
            holder.Action.setVisibility(View.INVISIBLE);
        }

        // Status true shows the distributor price, the catalog price and a crossed-out BlackPrice.
        // Status false moves the catalog price into DistributorPrice and the crossed-out black
        // price into CatalogPrice. In the false branch the BlackPrice view is not touched.
        if (DisributoreData.getInstance().Status) {
            // Prices are strings, and the currency is appended with no separator, so "1200" with
            // currency "RUB" shows "1200RUB".
            holder.DistributorPrice.setText(mData.get(position).getDistributorPrice() + mData.get(position).getСurrency());
            holder.CatalogPrice.setText(mData.get(position).getCatalogPrice() + mData.get(position).getСurrency());
            // The strike-through flag is OR-ed in and never cleared, so it stays on that view
            // through later binds.
            holder.BlackPrice.setPaintFlags(holder.BlackPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.BlackPrice.setText(mData.get(position).getBlackPrice() + mData.get(position).getСurrency());

            // The crossed-out price is shown only when it is above the catalog price: catalog 900
            // with black 1200 shows it, catalog 1200 with black 1200 hides it. parseInt throws
            // NumberFormatException for text such as "12.50" or an empty string.
            if (Integer.parseInt(mData.get(position).getCatalogPrice()) >= Integer.parseInt(mData.get(position).getBlackPrice())) {
                holder.BlackPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.BlackPrice.setVisibility(View.VISIBLE);
            }

        } else {
            holder.DistributorPrice.setText(mData.get(position).getCatalogPrice() + mData.get(position).getСurrency());
            holder.CatalogPrice.setPaintFlags(holder.CatalogPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.CatalogPrice.setText(mData.get(position).getBlackPrice() + mData.get(position).getСurrency());

            // Same comparison as the distributor branch, but here it decides whether the
            // crossed-out CatalogPrice field is visible.
            if (Integer.parseInt(mData.get(position).getCatalogPrice()) >= Integer.parseInt(mData.get(position).getBlackPrice())) {
                holder.CatalogPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.CatalogPrice.setVisibility(View.VISIBLE);
            }

        }

        if (mData.get(position).isNew()) {
            // The badge colour is set from code on each bind rather than left to the layout.
            holder.new_tovar.setBackgroundColor(Color.parseColor("#fc0556"));
            holder.new_tovar.setVisibility(View.VISIBLE);
        } else {
            holder.new_tovar.setVisibility(View.INVISIBLE);
        }

        // Both listeners are replaced on every bind and pass the position captured at that bind to
        // the constructor's listener.
        holder.By.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.ByButton(view, position);
            }
        });

        holder.rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.Open(view, position);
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
        TextView art, name, DistributorPrice, CatalogPrice, BlackPrice, new_tovar, Action;
        Button By;
        ImageView image;
        ImageView lookAction;

        RelativeLayout rel;

        ViewHolder(View itemView) {
            super(itemView);

            new_tovar = itemView.findViewById(R.id.newitem);
            Action = itemView.findViewById(R.id.Action);

            art = itemView.findViewById(R.id.art);
            name = itemView.findViewById(R.id.name_ru);
            DistributorPrice = itemView.findViewById(R.id.DistribitorsPrice);
            CatalogPrice = itemView.findViewById(R.id.CatalogPrice);
            BlackPrice = itemView.findViewById(R.id.BlackPrice);
            By = itemView.findViewById(R.id.by);
            lookAction = itemView.findViewById(R.id.lookAction);
            image = itemView.findViewById(R.id.image);
            rel = (RelativeLayout) itemView.findViewById(R.id.rela);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the product name for list index id; an index outside the list throws
        // IndexOutOfBoundsException.
        return mData.get(id).getName();
    }

    private MainCatalogAdapter.ItemClickListener mClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
