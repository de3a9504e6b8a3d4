/*
 * Shows province names as RecyclerView rows with exactly one row highlighted, chosen by position
 * through selectedIndex. A tap goes to ProvinceItemClickListener, which writes the tapped position
 * back into selectedIndex, redraws every row, then reports the province name to the
 * OnProvinceSelectListener. Selection is tracked by index, so it stays on the same position if the
 * caller changes the province list.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xyz.qingtian.R;

import java.util.List;

public class LocationProvinceAdapter extends RecyclerView.Adapter<LocationProvinceAdapter.LiveOnlineUserViewHolder> {

    private Context context;
    private List<String> provinces;
    /**
     * Defaults to 0, so the first row is highlighted until something else is chosen. An index
     * outside the list highlights nothing.
     */
    int selectedIndex;
    OnProvinceSelectListener listener;

    public LocationProvinceAdapter(Context context, List<String> cities) {
        this.context = context;
        this.provinces = cities;
    }

    /**
     * Only stores the index. The caller must notify the adapter for visible rows to restyle.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveOnlineUserViewHolder holder, int position) {
        String province = provinces.get(position);
        // The selected row uses a white background and the others a grey fill, so the chosen
        // province stands apart from the list behind it.
        if (position == selectedIndex) {
            holder.cityText.setBackgroundResource(R.color.white);
            holder.cityText.setTextColor(Color.parseColor("#8D57FC"));
        } else {
            holder.cityText.setBackgroundResource(R.color.color_F6F6F6);
            holder.cityText.setTextColor(Color.parseColor("#222222"));
        }
        holder.cityText.setText(province);
        // The position and name are captured at bind time and used as they are when the row is
        // tapped.
        holder.itemView.setOnClickListener(new ProvinceItemClickListener(this, position, province));
    }

    public void setOnProvinceSelectListener(OnProvinceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return provinces.size();
    }


    @NonNull
    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_select_layout, parent, false);
        return new LiveOnlineUserViewHolder(view);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        TextView cityText;

        public LiveOnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.tv_location);
        }
    }

    public interface OnProvinceSelectListener {
        void onProvinceSelected(String province);
    }
}
