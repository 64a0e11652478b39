/*
 * Lists the entries of one place category in one city and opens the place edit form for a tapped
 * entry. onCreate takes the category and city from the intent, shows the category as the title and
 * issues a Volley GET. The reply fills dirList with HOTELS rows whose id comes from "HosID"; only
 * then is the adapter created and the search box bound to its filter. A tap sends the row's fields
 * to Epla under the hotel extra keys, together with the raw category and the city.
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
import com.zaltaria.admin.gotour.AdaptersEdit.MainAdapterEdit;
import com.zaltaria.admin.gotour.Models.HOTELS;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Eplace extends AppCompatActivity {


    /**
     * onCreate expands this to base + "Place/" + "/" + city + "/" + category. With city "Lahore"
     * and category "Parks_Gardens", the path ends "Place//Lahore/Parks_Gardens".
     */
    private String url = "Place/";
    private ProgressDialog pDialog;
    private List<HOTELS> dirList = new ArrayList<>();
    private ListView listView;
    private MainAdapterEdit adapter;
    private EditText Search;
    /**
     * Place keeps the category as received, underscores included, for the URL and the next screen;
     * pp is its display form.
     */
    private String Place,Geolat,Geolon,GeoLocation,City,pp;
    /**
     * These fields are static, so the last tapped row's values are shared across instances of this
     * activity.
     */
    private static String PlaceID;
    private static String PlaceName;
    private static String PlacePrice;
    private static String PlaceStar;
    private static String PlaceAddress;
    private static String PlaceContact;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eplace);

        // A missing "PLACE" extra leaves Place null, and the replace on the next line then throws.
        Place =getIntent().getStringExtra("PLACE");
        City=getIntent().getStringExtra("City");
         // Underscores become ampersands for the title only, so "Parks_Gardens" shows as
         // "Parks&Gardens".
         pp = Place.replace("_", "&");

        TextView toolbarText=(TextView)(findViewById(R.id.title_text));
        toolbarText.setText(pp);

        Search = (EditText) findViewById(R.id.dirSearch);
        listView = (ListView)findViewById(R.id.listDir);

        listView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // Whichever Volley listener runs dismisses this dialog.
        pDialog.show();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        url = getString(R.string.service_url) + url + "/"+City+"/" + Place;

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
                            // Each element must carry Name, Contact, Address, GeoLocation and
                            // HosID. Any missing key ends the loop with JSONException and the
                            // toast, and no adapter is built.
                            JSONArray jsonArray = response.getJSONArray("PlaceResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsnobject = jsonArray.getJSONObject(i);
                                HOTELS directory = new HOTELS();
                                directory.setName(jsnobject.getString("Name"));
                                directory.setContact(jsnobject.getString("Contact"));
                                directory.setAddress(jsnobject.getString("Address"));
                                directory.setGeoLocation(jsnobject.getString("GeoLocation"));
                                directory.setId( jsnobject.getString("HosID"));
                                dirList.add(directory);
                            }
                            // The adapter is built only after the loop, so the list stays empty
                            // while the request is pending.
                            adapter = new MainAdapterEdit(dirList, Eplace.this);
                            listView.setAdapter(adapter);



                            // The watcher is bound only after a successful reply; text typed
                            // before then is not filtered until it changes again.
                            Search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // The whole field is lower-cased with the device locale before
                                    // it is passed to the filter.
                                    String text = Search.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) { }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Eplace.this, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();

                        Toast.makeText(Eplace.this, "Error", Toast.LENGTH_LONG).show();

                    }
                }
        );
        requestQueue.add(jsonObjectRequest);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is taken from dirList at the tapped position.
                HOTELS directory = dirList.get(position);
                GeoLocation = directory.getGeoLocation();
                PlaceID = directory.getId();
                PlaceName = directory.getName();
                PlaceAddress = directory.getAddress();
                PlaceContact = directory.getContact();



                Intent i = new Intent(Eplace.this, Epla.class);
                i.putExtra("GeoLocation", GeoLocation);
                // These keys match the ones Epla reads, including the spelling "HotelAdress".
                i.putExtra("HotelID",PlaceID);
                i.putExtra("HotelName",PlaceName);
                i.putExtra("HotelAdress",PlaceAddress);
                i.putExtra("HotelContact",PlaceContact);
                // This is the raw category with its underscores kept, which Epla sends back as the
                // last URL segment.
                i.putExtra("Place",Place);
                i.putExtra("City",City);
                startActivity(i);
            }


        });
    }
}
