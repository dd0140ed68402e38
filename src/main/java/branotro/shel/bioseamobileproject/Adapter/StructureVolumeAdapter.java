/*
 * Binds a list of Volume records into a RecyclerView. Each row is inflated from one layout, and
 * its two TextViews are looked up once in the ViewHolder. Binding then fills them from the record
 * at that position.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import branotro.shel.bioseamobileproject.ClassService.Volume;
import branotro.shel.bioseamobileproject.R;

/**
 * One row per period with its private, structure and command volumes; a missing volume shows as
 * a dash.
 */
public class StructureVolumeAdapter extends RecyclerView.Adapter<StructureVolumeAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept as passed, not copied; the item count is read from it on every call, so it must not be
     * null.
     */
    private List<Volume> mData;

    public StructureVolumeAdapter(Context context, List<Volume> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's params apply.
        View view = mInflater.inflate(R.layout.list_item_structure_volume, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Volume volume = mData.get(position);
        holder.Period.setText(volume.getPeriod());
        holder.Volume.setText("Личный объём: " + Show(volume.getPrivateVolume())
                + "\nСтруктурный объём: " + Show(volume.getStructureVolume())
                + "\nКомандный объём: " + Show(volume.getCommandVolume()));
    }

    private String Show(Double value) {
        // Double.toString gives "1250.0" for 1250, and switches to exponent form from ten million
        // upward, e.g. "1.0E7".
        return value == null ? "—" : value.toString();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView Period;
        TextView Volume;

        ViewHolder(View itemView) {
            super(itemView);
            Period = itemView.findViewById(R.id.Period);
            Volume = itemView.findViewById(R.id.Volume);
        }
    }
}
