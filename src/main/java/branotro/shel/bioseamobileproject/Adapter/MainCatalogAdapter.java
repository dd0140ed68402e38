/*
 * Shows ProductCatalogClass items as grid cells, each with an image loaded by Picasso and a name
 * caption. onCreateViewHolder inflates a cell and sizes it from the screen width. onBindViewHolder
 * fills the cell from the list at the given position. Each ViewHolder passes a tap on the whole
 * cell, with the adapter position, to the ItemClickListener held in mClickListener. The adapter
 * keeps a reference to the list it was given, so getItemCount and getItem read whatever that list
 * holds at call time.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import branotro.shel.bioseamobileproject.Class.ProductCatalogClass;
import branotro.shel.bioseamobileproject.R;

public class MainCatalogAdapter extends RecyclerView.Adapter<MainCatalogAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ProductCatalogClass> mData;
    private Context context;
    private Activity activity;
    /**
     * Read by ViewHolder.onClick; taps on a cell are dropped while this is null.
     */
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    public MainCatalogAdapter(Context context, List<ProductCatalogClass> data) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.activity = activity;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_catalog, parent, false);

        // Reads the full default display size in pixels, so each cell is sized from the screen
        // rather than from the parent RecyclerView.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int widthScreen = (size.x);

        // Half the screen width sets both sides. On a 1080 px wide screen Wl is 540, so the cell
        // is 540 px high and 510 px wide.
        int Wl = widthScreen / 2;

        // Inflating with the parent builds the params through the RecyclerView's layout manager.
        // This cast therefore holds only under a GridLayoutManager; a LinearLayoutManager would
        // make it throw ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        layoutParams.height = Wl;
        layoutParams.width = Wl - 30;
        view.setLayoutParams(layoutParams);

        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // skipMemoryCache makes Picasso bypass its memory cache, so each bind loads the image
        // again instead of reusing a copy held in memory.
        Picasso.with(context).load(mData.get(position).getImage()).skipMemoryCache().into(holder.myImageView);

        holder.Text.setText(mData.get(position).getName());

        // The empty listener still makes the image clickable, so taps on the image are consumed
        // there and do not reach the cell's own onClick.
        holder.myImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView myImageView;
        TextView Text;
        LinearLayout mLayout;

        ViewHolder(View itemView) {
            super(itemView);
            myImageView = itemView.findViewById(R.id.image);
            Text = itemView.findViewById(R.id.Text);

            mLayout = itemView.findViewById(R.id.Listlayout);


            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the item's current index, which can be NO_POSITION (-1)
            // while an adapter update is pending.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }


    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the name rather than the item; id is a list index, and any value outside
        // 0..size-1 throws IndexOutOfBoundsException.
        return mData.get(id).getName();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
