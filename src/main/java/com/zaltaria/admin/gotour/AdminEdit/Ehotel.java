/*
 * Lists the hotels of one city, fetched as JSON from the web service, and opens the edit screen
 * for a tapped hotel. onCreate reads the city from the launching intent, builds the request URL,
 * shows a progress dialog and queues a Volley GET. The reply listener fills dirList with HOTELS
 * rows, builds the adapter and only then binds the search box to the adapter's filter. A row tap
 * reads that row from dirList and forwards its fields, together with the city, as intent extras to
 * EHot.
 */
package com.zaltaria.admin.gotour.AdminEdit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ehotel extends AppCompatActivity {

    /**
     * Relative path segment; onCreate prefixes the service base URL and appends the city, so for
     * city "Lahore" the request goes to base + "ASCHot/Lahore".
     */
    private String url = "ASCHot/";
    private ProgressDialog pDialog;
    private ArrayList<HOTELS> dirList = new ArrayList<>();
    private ListView listView;
    private HotelAdapterEdit adapter;
    private EditText Search;
    /**
     * These static fields hold the last tapped hotel's values; being static, they are shared by
     * every instance of this activity and keep their values after it closes.
     */
    private static String GeoLocation;
    private static String HotelID;
    private static String HotelName;
    private static String HotelAddress;
    private static String HotelContact;
    private static String HotelPrice;
    private static String HotelStar;
    private static String City;
    private static int HP;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehotel);

        // City comes from the "City" extra set by the admin menu and is used three times: in the
        // toolbar title, as the URL's last segment and as the extra passed to the edit screen.
        City=getIntent().getStringExtra("City");

        TextView toolbarText=(TextView)findViewById(R.id.title_text);
        toolbarText.setText(City+" Hotels");

        Search = (EditText) findViewById(R.id.dirSearch);
        listView = (ListView) findViewById(R.id.listDir);

        listView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // The dialog stays up until one of the two Volley listeners dismisses it, on success or on
        // failure.
        pDialog.show();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        url = getString(R.string.service_url) + url + City ;

        // A new queue is made for each creation of the activity; Volley delivers both listeners on
        // the main thread, so they can touch views directly.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // The reply must hold an "ASCHotResult" array, and each element must
                            // carry every key read below; any missing key throws JSONException,
                            // which skips the adapter setup and shows the toast.
                            JSONArray jsonArray = response.getJSONArray("ASCHotResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsnobject = jsonArray.getJSONObject(i);
                                HOTELS directory = new HOTELS();
                                directory.setName(jsnobject.getString("Name"));
                                directory.setAddress(jsnobject.getString("Address"));
                                directory.setContact(jsnobject.getString("Contact"));
                                directory.setGeoLocation(jsnobject.getString("GeoLocation"));

                                // Price arrives as text and is parsed to an int, so "4500" becomes
                                // 4500; this local HP shadows the static field of the same name.
                                String HP=jsnobject.getString("Price");
                                int price=Integer.parseInt(HP);

                                directory.setPrice(price);
                                directory.setStar(jsnobject.getString("Stars"));
                                directory.setId(jsnobject.getString("HotID"));
                                dirList.add(directory);
                            }
                            // The adapter is created only here, after every row is in dirList, so
                            // the list shows nothing until the reply arrives.
                            adapter = new HotelAdapterEdit(Ehotel.this, dirList);
                            listView.setAdapter(adapter);

                            //   Binding the search field
                            Search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Reads the whole field rather than s and lower-cases it with
                                    // the device locale before handing it to the adapter's filter.
                                    String text = Search.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) { }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Ehotel.this, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(Ehotel.this, "Error", Toast.LENGTH_LONG).show();
                    }
                }
        );
        requestQueue.add(jsonObjectRequest);


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Row data is read from dirList at the tapped position. The price is turned back
                // into a string because every extra sent is a string, so 4500 becomes "4500".
                HOTELS directory = dirList.get(position);
                GeoLocation = directory.getGeoLocation();
                HotelID = directory.getId();
                HotelName = directory.getName();
                HotelAddress = directory.getAddress();
                HotelContact = directory.getContact();
                HP = directory.getPrice();
                HotelPrice= Integer.toString(HP);
                HotelStar = directory.getStar();


                Intent i = new Intent(Ehotel.this, EHot.class);
                i.putExtra("GeoLocation", GeoLocation);
                i.putExtra("HotelID",HotelID);
                i.putExtra("HotelName",HotelName);
                // The key is spelled "HotelAdress", and the receiving screen must read that exact
                // spelling.
                i.putExtra("HotelAdress",HotelAddress);
                i.putExtra("HotelContact",HotelContact);
                i.putExtra("HotelPrice",HotelPrice);
                i.putExtra("HotelStar",HotelStar);
                i.putExtra("City",City);
                startActivity(i);
            }
        });


    }
}
