/*
 * Feeds an ExpandableListView with orders. Each OrderClass is a group row showing its number,
 * status and date. Each entry of the order's getArray() list is a child row showing order type,
 * bureau, sums, volume, service percent, discount and paid sum. Views are inflated only when
 * convertView is null, and every text is set again on each call so reused views show current data.
 * A Basket button in each child row reports the group position, not the child position, to the
 * OrderListener given in the constructor.
 */
package branotro.shel.bioseamobileproject.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import branotro.shel.bioseamobileproject.Activity.BasketActivity;
import branotro.shel.bioseamobileproject.Class.OrderClass;
import branotro.shel.bioseamobileproject.R;

public class OrderAdapter extends BaseExpandableListAdapter {

    private ArrayList<OrderClass> mGroups;
    /**
     * Called directly from the Basket button with no null check, so it must be set before any
     * child row is tapped.
     */
    public OrderListener onClickListener;

    private Context mContext;

    public interface OrderListener {
        void Basket(View view, int positionit);
    }

    public OrderAdapter(Context context, ArrayList<OrderClass> data, OrderListener listener) {
        mContext = context;
        mGroups = data;
        onClickListener = listener;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the order's child list on every call; a null array here throws
        // NullPointerException.
        return mGroups.get(groupPosition).getArray().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mGroups.get(groupPosition).getArray().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: group 2 has id 2, and the third child of any group also has id
        // 2, so child ids repeat across groups.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Reporting stable ids lets the list keep expansion state by id. With position-based ids
        // that state follows positions, not orders, if the list changes.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops any layout params on the XML root, so the row
            // takes the list's default sizing.
            convertView = inflater.inflate(R.layout.list_item_order_info_groupe, null);
        }

        ((TextView) convertView.findViewById(R.id.art))
                .setText(Integer.toString(mGroups.get(groupPosition).getNumber()));

        ((TextView) convertView.findViewById(R.id.status)).setText(mGroups.get(groupPosition).getStatus());
        ((TextView) convertView.findViewById(R.id.Date)).setText(mGroups.get(groupPosition).getDate());


        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_order_info_child, null);
        }

        ((TextView) convertView.findViewById(R.id.OrderTypes)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getOrderTypes());

        ((TextView) convertView.findViewById(R.id.Bureau)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getNameBureau());

        ((TextView) convertView.findViewById(R.id.Sum)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getTotalSum());

        ((TextView) convertView.findViewById(R.id.point)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getTotalVolume());

        ((TextView) convertView.findViewById(R.id.SB)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getServicePercent());

        // The button is looked up and its listener replaced on every call, so a reused view
        // reports the group it was last bound to.
        Button Basket = (Button) convertView.findViewById(R.id.basket);
        Basket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes groupPosition, so every child of the same order reports the same index.
                onClickListener.Basket(view, groupPosition);
            }
        });

        ((TextView) convertView.findViewById(R.id.SumSB)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getServicePercentSum());

        ((TextView) convertView.findViewById(R.id.SumSail)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getDiscountUsed());

        ((TextView) convertView.findViewById(R.id.All)).setText(
                mGroups.get(groupPosition).getArray().get(childPosition).getPayedSum());


        return convertView;
    }


    public void onclick(View view) {
        // Starts BasketActivity from mContext with no extras, so no order data goes with the
        // intent.
        Intent intent = new Intent(mContext, BasketActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list deliver click events for child rows.
        return true;
    }

}
