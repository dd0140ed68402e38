/*
 * Binds each Automatic_result line to a list_item_result row. The name is chosen in
 * onBindViewHolder; the price and points shown are totals for the line, not unit values.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import branotro.shel.bioseamobileproject.ClassService.Post.Automatic_result;
import branotro.shel.bioseamobileproject.R;

/**
 * Read-only order summary lines: article, name, quantity, line price and line points. The
 * delivery line (article 13005) has no name and is shown as "Доставка".
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<Automatic_result> mData;

    public ResultAdapter(Context context, List<Automatic_result> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.list_item_result, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Automatic_result line = mData.get(position);
        String name = line.getNomenclatureName();
        // An empty or missing item name falls back to the catalogue or promotion name.
        if (name == null || name.isEmpty()) name = line.getCatalogOrActionName();
        // This check runs after the fallback, so it replaces whatever name was found.
        if (line.getArticle() == 13005) name = "Доставка";
        holder.Art.setText(Integer.toString(line.getArticle()));
        holder.Name.setText(name);
        // Quantity followed by the " шт." suffix.
        holder.Count.setText(line.getQuantity() + " шт.");
        // Unit price times quantity, formatted with Double.toString. For example, 250.0 × 3 shows
        // "750.0".
        holder.Price.setText(Double.toString(line.getPrice() * line.getQuantity()));
        // Points are totalled the same way: unit points times quantity.
        holder.Score.setText(Double.toString(line.getScore() * line.getQuantity()));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Art;
        TextView Name;
        TextView Count;
        TextView Price;
        TextView Score;

        ViewHolder(View itemView) {
            super(itemView);
            Art = itemView.findViewById(R.id.Art);
            Name = itemView.findViewById(R.id.Name);
            Count = itemView.findViewById(R.id.Count);
            Price = itemView.findViewById(R.id.Price);
            Score = itemView.findViewById(R.id.Score);
        }
    }
}
