/*
 * Edits one place record. The form is prefilled from the extras set by the place list, and
 * pressing Update percent-encodes the edited fields into the path segments of a GET to the
 * "EditdPlc/" endpoint. The "EditdPlcResult" string in the JSON reply chooses between a success
 * toast and a failure toast, and network errors show a separate toast. Each press builds its own
 * request queue and stops it once the reply or the error arrives.
 */
package com.zaltaria.admin.gotour.AdminEdit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Epla extends AppCompatActivity {

    /**
     * These values are received from Eplace. The extras reuse the hotel key names, so "HotelID"
     * carries the place id and "HotelAdress" carries its address.
     */
    String GeoLocation,PlaceID, PlaceName,PlaceType,PlaceAdress,PlaceContact,City;
    EditText Et_PlaName,Et_PlaAddress,Et_PlaContact,Et_PlaMap,Et_Platype;
    Button Update;
    /**
     * Encoded copies of the edited fields, rebuilt on every Update press.
     */
    String afPlaceName,afPlaceType, afPlaceAdress, afPlaceContact,afGeoLocation;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epla);

        GeoLocation=getIntent().getStringExtra("GeoLocation");
        PlaceID=getIntent().getStringExtra("HotelID");
        PlaceName=getIntent().getStringExtra("HotelName");
        PlaceAdress=getIntent().getStringExtra("HotelAdress");
        PlaceContact=getIntent().getStringExtra("HotelContact");
        City=getIntent().getStringExtra("City");
        // "Place" holds the category exactly as Eplace received it and is sent back unchanged as
        // the last URL segment.
        PlaceType=getIntent().getStringExtra("Place");
        Et_PlaName=(EditText)findViewById(R.id.et_plaName);
        Et_PlaAddress=(EditText)findViewById(R.id.et_plaAddress);
        Et_PlaContact=(EditText)findViewById(R.id.et_plaContact);
        Et_PlaMap=(EditText)findViewById(R.id.et_plaMap);
        Update=(Button)findViewById(R.id.btn_Editsubmit);




        Et_PlaName.setText(PlaceName);
        Et_PlaAddress.setText(PlaceAdress);
        Et_PlaContact.setText(PlaceContact);
        Et_PlaMap.setText(GeoLocation);


        Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                afGeoLocation=Et_PlaMap.getText().toString();
                // Slashes become underscores before percent-encoding, so "31.5/74.3 N" becomes
                // "31.5_74.3%20N" and stays inside one path segment.
                afGeoLocation = Uri.encode(afGeoLocation.replace("/", "_"));


                afPlaceName=Et_PlaName.getText().toString();
                afPlaceName = Uri.encode(afPlaceName);


                afPlaceAdress=Et_PlaAddress.getText().toString();
                afPlaceAdress=Uri.encode(afPlaceAdress);

                afPlaceContact=Et_PlaContact.getText().toString();
                afPlaceContact=Uri.encode(afPlaceContact);

                afPlaceType =PlaceType;


                // Segments run in this order: id, name, city, contact, address, location, type.
                // PlaceID, City and PlaceType go in without encoding.
                final String url = getString(R.string.service_url) + "EditdPlc/" + PlaceID + "/"  + afPlaceName +"/" + City+"/"+
                        afPlaceContact+"/"+afPlaceAdress+"/"+afGeoLocation+"/"+PlaceType;




                RequestQueue requestQueue = Volley.newRequestQueue(Epla.this);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Stopping this per-click queue halts its dispatchers once its single
                        // request has finished.
                        requestQueue.stop();
                        try {
                                    JSONObject jsonResponse = new JSONObject(response);
                                    // Success is reported only when the result is exactly the
                                    // string "true". A missing key throws JSONException and ends
                                    // in the failure toast.
                                    boolean success = jsonResponse.getString("EditdPlcResult").equals("true");
                                    if (success) {
                                        Toast.makeText(Epla.this, "Successfully Edit", Toast.LENGTH_LONG).show();
                                    }
                                    else{
                                        Toast.makeText(Epla.this, "Some thing Wrong", Toast.LENGTH_LONG).show();
                                    }
                        } catch (JSONException e)
                                {
                                    e.printStackTrace();
                                    Toast.makeText(Epla.this, "Some thing Wrong", Toast.LENGTH_LONG).show();
                                }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        Toast.makeText(Epla.this, "Internet Issue", Toast.LENGTH_LONG).show();
                    }
                });
                requestQueue.add(stringRequest);
            }
        });
    }
}
