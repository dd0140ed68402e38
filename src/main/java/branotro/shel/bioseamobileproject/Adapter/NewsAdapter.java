/*
 * Lists News items, each row showing a title, a date, a round image and HTML text reduced to plain
 * text. Picasso loads the image from a URL built from the item's id. A Show button expands the
 * text, and the expanded state is kept on each News object through setShow/isShow.
 * onBindViewHolder resets that state to collapsed on every bind, so recycled rows start with the
 * short text. A row tap goes through ViewHolder.onClick to mClickListener, which has the
 * MainCatalogAdapter.ItemClickListener type.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.ClassService.News;
import branotro.shel.bioseamobileproject.R;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private ArrayList<News> NewstList;
    private Context context;
    /**
     * Holds only the most recently inflated row, because each onCreateViewHolder call overwrites
     * it.
     */
    private View view;

    public interface CatalogBasketHistoryActivityListener {
        void Open(View view, int positionit);

        void Deleted(View view, int positionit);
    }

    public void onClickListener() { }

    // data is passed into the constructor
    public NewsAdapter(Context context, ArrayList<News> NewstList) {
        this.mInflater = LayoutInflater.from(context);
        this.NewstList = NewstList;
        this.context = context;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = mInflater.inflate(R.layout.list_item_news, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every bind resets the item to collapsed, so the flag matches the short text set below,
        // and shows the Show button again, which expanding hides.
        NewstList.get(position).setShow(false);
        holder.Show.setVisibility(View.VISIBLE);

        // The image path is the fixed news images folder plus the numeric id and .jpg, so id 42
        // loads 42.jpg from that folder.
        String url = "https://cabinet.example/images/news/" + NewstList.get(position).getId() + ".jpg";
        Picasso.with(context).load(url).into(holder.image);
        holder.Title.setText(NewstList.get(position).getTitle());
        // fromHtml parses the markup, and toString drops the resulting spans. Tags disappear and
        // entities are decoded, but no styling reaches the TextView.
        Spanned returnTxt = Html.fromHtml(NewstList.get(position).getShortDescription());
        holder.NewsText.setText(returnTxt.toString());
        holder.Date.setText(NewstList.get(position).getDate());

        // The listener captures the position from bind time, so it points at the right News only
        // while the list keeps its order until the row is rebound.
        holder.Show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collapsing restores the short description and sets the button label back to
                // "Показать полностью".
                if(NewstList.get(position).isShow()){
                    NewstList.get(position).setShow(false);
                    Spanned returnTxt = Html.fromHtml(NewstList.get(position).getShortDescription());
                    holder.NewsText.setText(returnTxt.toString());
                    holder.Show.setText("Показать полностью");
                }else{
                    NewstList.get(position).setShow(true);
                    // Expanding joins the short and full descriptions before parsing, so the row
                    // shows both as one text.
                    Spanned returnTxt = Html.fromHtml(NewstList.get(position).getShortDescription() + NewstList.get(position).getDescription());
                    holder.NewsText.setText(returnTxt.toString());
                    // INVISIBLE hides the button but keeps its space in the layout, so the row
                    // height does not jump.
                    holder.Show.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // Asks each row for focus as it is attached; a row that is not focusable ignores the
        // request.
        holder.itemView.requestFocus();
    }


    // total number of rows
    @Override
    public int getItemCount() {
        return NewstList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Title;
        TextView NewsText;
        TextView Date;
        CircleImageView image;
        TextView Show;

        ViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.Title);
            NewsText = itemView.findViewById(R.id.NewsText);
            Date = itemView.findViewById(R.id.Date);
            image = itemView.findViewById(R.id.image);
            Show = itemView.findViewById(R.id.Show);
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View view) {
            // mClickListener is package-private and has no setter here, so only code in this
            // package can assign it; while it is null, row taps are ignored.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }

    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the news id as decimal text, so id 7 gives "7".
        return Integer.toString(NewstList.get(id).getId());
    }

    MainCatalogAdapter.ItemClickListener mClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
