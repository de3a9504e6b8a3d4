/*
 * Shows city names as RecyclerView rows and highlights each city that appears in the place list of
 * any LocationBean in the selected-locations list. Every bind recomputes that highlight and
 * attaches a new CityItemClickListener holding the row's city, which forwards clicks to the
 * listener set through setOnCitySelectListener. The adapter keeps references to the lists it is
 * given and never changes them. A new selection therefore shows only after the caller updates the
 * list and notifies the adapter.
 */
package com.pelraria.busniess.maindialog.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.maintab.entity.LocationBean;
import com.xyz.qingtian.R;

import java.util.List;

public class LocationCityAdapter extends RecyclerView.Adapter<LocationCityAdapter.LiveOnlineUserViewHolder> {

    private Context context;
    private List<String> cities;
    /**
     * Each bean may carry several places. A city counts as selected if it is in any bean's list,
     * not only the first.
     */
    private List<LocationBean> locations;
    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;
    /**
     * Package-private so CityItemClickListener can read it at click time. While it is null, row
     * clicks are tracked but otherwise ignored.
     */
    OnCitySelectListener listener;

    public LocationCityAdapter(Context context, List<String> cities, List<LocationBean> selectedCities) {
        this.context = context;
        this.cities = cities;
        this.locations = selectedCities;
        // Both stroke drawables are built once and shared by every row. Both use a 4dp corner and
        // a 0.5dp stroke and differ only in colour.
        selectedBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(4), DensityUtils.dpToPx(0.5f));
        normalBackground = DrawableUtils.createStrokeDrawable(Color.parseColor("#D9D9D9"), DensityUtils.dpIntToPx(4), DensityUtils.dpToPx(0.5f));
    }

    /**
     * Scans every bean until a match is found, so the cost grows with beans times places. For
     * example, beans [[A,B],[C]] make C match on the second bean, while D checks all three places
     * and returns false.
     */
    private boolean isPlaceMatched(String place) {
        for (LocationBean placeModel : locations) {
            List<String> allPlaces = placeModel.getPlace();
            // A bean whose place list is null is skipped rather than treated as a match.
            if (allPlaces != null && allPlaces.contains(place)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull LiveOnlineUserViewHolder holder, int position) {
        String city = cities.get(position);
        if (isPlaceMatched(city)) {
            holder.cityText.setBackground(selectedBackground);
            holder.cityText.setTextColor(Color.parseColor("#8D57FC"));
        } else {
            holder.cityText.setBackground(normalBackground);
            holder.cityText.setTextColor(Color.parseColor("#333333"));
        }
        holder.cityText.setText(city);
        // The listener is replaced on each bind, so a recycled row always reports the city it
        // currently shows.
        holder.itemView.setOnClickListener(new CityItemClickListener(this, city));
    }

    public void setOnCitySelectListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }


    @NonNull
    @Override
    public LiveOnlineUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_city_layout, parent, false);
        return new LiveOnlineUserViewHolder(view);
    }

    public class LiveOnlineUserViewHolder extends RecyclerView.ViewHolder {

        TextView cityText;

        public LiveOnlineUserViewHolder(@NonNull View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.tv_location);
        }
    }

    public interface OnCitySelectListener {
        void onCitySelected(String city);
    }
}
