/*
 * Fetches the hospitals of the city given in the Intent and lists them with a text filter, then
 * opens the hospital editor for the row tapped. onCreate shows a progress dialog, turns the
 * relative path into the full URL and calls fetchHospitalList. The response's HosResult array is
 * parsed into HOTELS objects in dirList. The adapter and the search watcher are created only after
 * that parse succeeds. A row tap reads dirList by position and passes that entry's fields as
 * extras under the keys EH reads.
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

public class EHospital extends AppCompatActivity {

    private ProgressDialog pDialog;
    /**
     * Relative path; onCreate replaces it with the full URL before fetchHospitalList runs, so that
     * order must be kept.
     */
    private String url = "Hos/";
    private MainAdapterEdit adapter;
    private EditText Search;
    private ListView listView;
    /**
     * Filled from the response; the row click handler looks entries up here by list position.
     */
    private List<HOTELS> dirList = new ArrayList<HOTELS>();

    private String GeoLocation,HospitalID,HospitalName,HospitalAdress,HospitalContact,City;
    private String Geolat,Geolon;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehospital);

        City = getIntent().getStringExtra("City");

        TextView toolbar_title = (TextView) findViewById(R.id.title_text);
        toolbar_title.setText(City+" Hospitals");

        Search = (EditText) findViewById(R.id.dirSearch);
        listView = (ListView) findViewById(R.id.listDir);
        // adapter is still null here; the list is given a real adapter only once the response has
        // been parsed.
        listView.setAdapter(adapter);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Keeps the soft keyboard hidden when the screen opens, even though the search field is
        // present.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // For a City of "Karachi" this gives service_url + "Hos/Karachi"; the city is not encoded.
        url = getString(R.string.service_url) + url + City;
        fetchHospitalList();

    }

    /**
     * Queues a single GET for the hospital list and attaches the row click listener; results
     * arrive asynchronously in the listener below.
     */
    private void fetchHospitalList() {
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        final JsonObjectRequest jsObjrequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before parsing, so the dialog also closes when the JSON turns
                        // out to be malformed.
                        pDialog.dismiss();


                        try {
                            // Each element needs Name, Address, Contact, GeoLocation and HosID; if
                            // any is missing the exception skips the adapter setup, so nothing is
                            // shown even for entries already added.
                            JSONArray jsonArray = response.getJSONArray("HosResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                HOTELS hos = new HOTELS();

                                hos.setName(object.getString("Name"));
                                hos.setAddress(object.getString("Address"));
                                hos.setContact(object.getString("Contact"));
                                hos.setGeoLocation(object.getString("GeoLocation"));
                                hos.setId(object.getString("HosID"));

                                dirList.add(hos);
                            }

                            adapter = new MainAdapterEdit(dirList, EHospital.this);
                            listView.setAdapter(adapter);


                            // The watcher is added only after adapter exists, so filter is never
                            // called on null.
                            Search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Lowercased with the default locale before being passed to
                                    // the adapter's filter.
                                    String text = Search.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text);
                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                }
                            });

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(EHospital.this,"Error", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error closes the dialog and leaves the list empty.
                pDialog.dismiss();
                Toast.makeText(EHospital.this,"Error", Toast.LENGTH_LONG).show();
            }
        });
        requestQueue.add(jsObjrequest);

        // Registered right after queueing the request; rows exist to tap only once the response
        // has filled the adapter.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                HOTELS p = dirList.get(position);
                GeoLocation = p.getGeoLocation();
                HospitalID = p.getId();
                HospitalName = p.getName();
                HospitalAdress = p.getAddress();
                HospitalContact = p.getContact();

                // GeoLocation must contain "/" separating latitude from longitude; without one,
                // latlong has a single element.
                String latlong[] = GeoLocation.split("/");
                Geolat = latlong[0];
                Geolon = latlong[1];

                // The extra keys must match exactly the ones EH reads in its onCreate.
                Intent intent = new Intent(EHospital.this, EH.class);
                intent.putExtra("GeoLocation", GeoLocation);
                intent.putExtra("HospitalID", HospitalID);
                intent.putExtra("HospitalName", HospitalName);
                intent.putExtra("HospitalAdress", HospitalAdress);
                intent.putExtra("HospitalContact", HospitalContact);
                intent.putExtra("City",City);

                startActivity(intent);
            }

        });

    }
}
