/*
 * Shows a list of HOTELS in rows of the edithotelitemlist layout and narrows that list by a name
 * search. The constructor keeps the caller's list as the displayed list and copies its contents
 * into a second list that acts as the full source. filter clears the displayed list, which is the
 * caller's own object, refills it from that copy, and notifies observers so the widget redraws.
 * getView reuses rows through a ViewHolder kept in each row's tag.
 */
package com.zaltaria.admin.gotour.AdaptersEdit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaltaria.admin.gotour.Models.HOTELS;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;
import java.util.Locale;

public class HotelAdapterEdit  extends BaseAdapter {

    private ArrayList<HOTELS> hotelses = null;
    private LayoutInflater layoutInflater;
    private Activity activity;
    private ArrayList<HOTELS> hotelsArrayList;
    private String Geolat, Geolon, GeoLocation;

    public HotelAdapterEdit(Activity activity, ArrayList<HOTELS> hotelses) {
        this.activity = activity;
        // The copy is taken once, here, so filter("") restores only the hotels that existed when
        // the adapter was built.
        this.hotelsArrayList = new ArrayList<HOTELS>();
        this.hotelses = hotelses;
        this.hotelsArrayList.addAll(hotelses);
    }


    @Override
    public int getCount() {
        return hotelses.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position as an Integer, not the HOTELS at that position, so callers
        // must index their own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // The inflater is fetched on the first getView call and cached for every later row.
        if(layoutInflater==null){
            layoutInflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.edithotelitemlist, null);

            viewHolder.name = (TextView)convertView.findViewById(R.id.tv_Name);
            viewHolder.address = (TextView)convertView.findViewById(R.id.tv_Address);
            viewHolder.contact = (TextView)convertView.findViewById(R.id.tv_Contect);
            viewHolder.GeoLocation = (TextView)convertView.findViewById(R.id.gelocation);
            viewHolder.stars = (TextView)convertView.findViewById(R.id.tv_star);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_price);

            // A recycled row carries its holder in the tag, so the else branch can skip the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        }
        else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // Every text is reset on each call, because a recycled row still shows the previous
        // hotel's values.
        viewHolder.address.setText(hotelses.get(position).getAddress());
        viewHolder.name.setText(hotelses.get(position).getName());
        viewHolder.contact.setText(hotelses.get(position).getContact());
        viewHolder.GeoLocation.setText(hotelses.get(position).getGeoLocation());
        viewHolder.stars.setText(hotelses.get(position).getStar());
        // getPrice returns an object that is turned into text, so a hotel with a null price throws
        // here.
        viewHolder.price.setText(hotelses.get(position).getPrice().toString());


        return convertView;
    }
    public void filter(String charText) {
        // The query and each name are lower-cased with the same default locale, so matching
        // ignores case: "pe" matches "Pearl Hotel".
        charText = charText.toLowerCase(Locale.getDefault());
        hotelses.clear();
        // An empty query shows the full source list again.
        if (charText.length() == 0) {
            hotelses.addAll(hotelsArrayList);
        } else {
            for (HOTELS wp : hotelsArrayList) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    hotelses.add(wp);
                }
            }
        }
        // Without this call the widget keeps drawing the old rows and count.
        notifyDataSetChanged();
    }
    private class ViewHolder {

        TextView address, name, stars, id, contact, GeoLocation,price;
    }
}
