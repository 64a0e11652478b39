/*
 * Shows HOTELS entries in rows of the edititemlist layout with name, address, contact and
 * geolocation, and filters them by name. The caller's list is kept and displayed directly, and a
 * copy taken in the constructor is the source that filter refills it from. Each filter call clears
 * the caller's list, adds back the matching entries and notifies observers. getView reuses rows
 * through a ViewHolder stored as the view tag.
 */
package com.zaltaria.admin.gotour.AdaptersEdit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zaltaria.admin.gotour.Models.HOTELS;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainAdapterEdit extends BaseAdapter {
    private List<HOTELS> hotelses = null;
    /**
     * This is created at declaration, so the constructor only has to copy entries into it.
     */
    private List<HOTELS> hotelsList = new ArrayList<HOTELS>();
    private Activity activity;
    private LayoutInflater layoutInflater;
    private String Geolat, Geolon, GeoLocation;

    public MainAdapterEdit(List<HOTELS> hotelses, Activity activity) {
        this.hotelses = hotelses;
        this.activity = activity;
        // The copy is made once, so entries added to the caller's list later are lost after the
        // next filter call.
        this.hotelsList.addAll(hotelses);
    }

    @Override
    public int getCount() {
        return hotelses.size();
    }

    @Override
    public Object getItem(int position) {
        // The position is returned in place of the HOTELS object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // The inflater is looked up once and cached across rows.
        if (layoutInflater==null)
        {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if(convertView==null)
        {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.edititemlist,null);
            viewHolder.name = (TextView)convertView.findViewById(R.id.tv_Name);
            viewHolder.address = (TextView)convertView.findViewById(R.id.tv_Address);
            viewHolder.contact = (TextView)convertView.findViewById(R.id.tv_Contect);
            viewHolder.GeoLocation = (TextView)convertView.findViewById(R.id.gelocation);
            // The holder is stored in the tag so a recycled row can reach its TextViews without
            // searching again.
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder)convertView.getTag();


        }
        // All four texts are set on every call so a reused row never keeps an earlier hotel's
        // data.
        viewHolder.name.setText(hotelses.get(position).getName());
        viewHolder.address.setText(hotelses.get(position).getAddress());
        viewHolder.contact.setText(hotelses.get(position).getContact());
        viewHolder.GeoLocation.setText(hotelses.get(position).getGeoLocation());

        return convertView;
    }

    public void filter(String charText) {

        // The query and each name go through toLowerCase with the default locale, giving a
        // case-insensitive substring match: "ave" matches "Avenue Inn".
        charText = charText.toLowerCase(Locale.getDefault());
        hotelses.clear();
        // An empty query puts back every entry from the copy.
        if (charText.length() == 0) {
            hotelses.addAll(hotelsList);
        } else {
            for (HOTELS wp : hotelsList) {

                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    hotelses.add(wp);
                }
            }
        }
        // This tells the widget that the count and rows have changed.
        notifyDataSetChanged();
    }
    private class ViewHolder {

        TextView address, name, id, contact, GeoLocation;
        Button map;
    }
}
