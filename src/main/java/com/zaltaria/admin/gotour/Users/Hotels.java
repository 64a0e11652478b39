/*
 * Shows the hotels of the city named in the launching intent's "City" extra, fetched once as JSON
 * from the service, with live text filtering and price sorting. onCreate binds the views, shows a
 * progress dialog and queues a GET request. The success listener turns each entry into a HOTELS
 * object in dirList, then builds the adapter and only then attaches the search watcher. The two
 * sort buttons reorder dirList in place by price and ask the adapter to redraw, so they change
 * nothing visible until the response has created the adapter.
 */
package com.zaltaria.admin.gotour.Users;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.AdaptersEdit.HotelAdapterEdit;
import com.zaltaria.admin.gotour.Models.HOTELS;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotels extends AppCompatActivity {

    private static String GeoLocation,Geolat,Geolon;
    private static String City;
    private EditText Search;
    private ListView listView;
    private ProgressDialog pDialog;
    /**
     * Relative path only; onCreate rewrites it into the full address by prefixing the service_url
     * string and appending the city, e.g. base + "ASCHot/" + "Lahore".
     */
    private String url = "ASCHot/";
    /**
     * Backing list shared by the adapter and both sort methods; sorting it in place is what the
     * adapter then redisplays.
     */
    private ArrayList<HOTELS> dirList = new ArrayList<HOTELS>();
    private HotelAdapterEdit adapter;
    private Button btnASC,btnDSC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotels);
        City = getIntent().getStringExtra("City");

        TextView toolbar= (TextView) findViewById(R.id.title_text);
        toolbar.setText(City + " Hotels");
        Search = (EditText) findViewById(R.id.dirSearch);
        listView = (ListView) findViewById(R.id.listDir);
        btnASC= (Button) findViewById(R.id.btnASCorder);
        btnDSC=(Button) findViewById(R.id.btnDSCorder);
        listView.setAdapter(adapter);

        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog is dismissed in both the success and the error listener, so it stays up until
        // the request finishes either way.
        pDialog.show();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        url = getString(R.string.service_url) + url + City;
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            JSONArray jsonArray = response.getJSONArray("ASCHotResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                HOTELS dir = new HOTELS();
                                dir.setName(jsonObject.getString("Name"));
                                dir.setAddress(jsonObject.getString("Address"));
                                dir.setContact(jsonObject.getString("Contact"));
                                dir.setGeoLocation(jsonObject.getString("GeoLocation"));
                                // Price arrives as text such as "PKR 4500"; removing the "PKR "
                                // prefix leaves "4500", which is parsed to the int 4500 that both
                                // comparators sort on.
                                String data= jsonObject.getString("Price");
                                String upPri=data.replace("PKR ","");
                                int price=Integer.parseInt(upPri);
                                dir.setPrice(price);
                                dir.setStar(jsonObject.getString("Stars"));

                                dirList.add(dir);
                            }

                            // The adapter is created only after dirList is filled, so until a
                            // successful response arrives adapter stays null, which is why the
                            // button handlers check it.
                            adapter = new HotelAdapterEdit(Hotels.this, dirList);
                            listView.setAdapter(adapter);
                            // The watcher is registered here rather than in onCreate because every
                            // keystroke calls adapter.filter, which needs the adapter to exist.
                            Search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }
                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The whole field text is lowercased with the default locale
                                    // and handed to the adapter on each change.
                                    String text = Search.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });
                        }
                        catch (JSONException e) {
                            // A missing key or wrong type aborts the loop; hotels parsed before
                            // the failure stay in dirList, but no adapter or watcher is created,
                            // so nothing is shown.
                            e.printStackTrace();
                            Toast.makeText(Hotels.this,"Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(Hotels.this,"Error", Toast.LENGTH_LONG).show();
                    }
                }
        );
        queue.add(jsonObjectRequest);

        btnDSC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sort first, then notify, so the list redraws in the new order; if no response
                // has arrived yet the list is still sorted but there is nothing to redraw.
                DESCORDER();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
        btnASC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AESCORDER();
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Sorts dirList by ascending price in place; Collections.sort is stable, so hotels with equal
     * prices keep their response order. Comparing with < and > instead of subtracting avoids int
     * overflow for large price differences, e.g. prices 100 and 4500 give -1.
     */
    private void AESCORDER() {
        Collections.sort(dirList, new Comparator<HOTELS>() {
            @Override
            public int compare(HOTELS obj1, HOTELS obj2) {

                if (obj1.getPrice() < obj2.getPrice())
                    return -1;

                else if (obj1.getPrice()> obj2.getPrice())
                    return 1;
                else
                    return 0;
            }
        });
    }

    /**
     * Mirror of AESCORDER with the comparisons swapped, so higher prices come first; equal prices
     * return 0 and keep their current relative order.
     */
    private void DESCORDER() {
        Collections.sort(dirList, new Comparator<HOTELS>() {
            @Override
            public int compare(HOTELS obj1, HOTELS obj2) {

                if (obj1.getPrice() > obj2.getPrice())
                    return -1;

                else if (obj1.getPrice() < obj2.getPrice())
                    return 1;
                else
                    return 0;
            }
        });
    }


}
