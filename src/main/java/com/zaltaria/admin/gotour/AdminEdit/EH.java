/*
 * Edits one hospital record. The id, current name, address, contact, geolocation and city arrive
 * as Intent extras from the hospital list and prefill four edit fields. Update encodes the edited
 * values and sends them with the unchanged id and city as path segments of a GET request to
 * "Editdhos/". The JSON field EditdhosResult being "true" selects the success toast.
 */
package com.zaltaria.admin.gotour.AdminEdit;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EH extends AppCompatActivity {

    /**
     * Values received from the caller; HospitalID and City are never edited here and go into the
     * URL exactly as received.
     */
    String GeoLocation,HospitalID, HospitalName,HospitalAdress,HospitalContact,City;//old value
    EditText Et_HosName,Et_HosAddress,Et_HosContact,Et_HosMap;

    /**
     * Edited values after encoding, rebuilt on every click.
     */
    String afGeoLocation,afHospitalName,afHospitalAdress,afHospitalContact;//New value

    Button Update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eh);

        // These keys must match the ones EHospital puts, including the spelling "HospitalAdress";
        // a missing key gives null, which string concatenation writes into the URL as "null".
        GeoLocation = getIntent().getStringExtra("GeoLocation");
        HospitalID = getIntent().getStringExtra("HospitalID");
        HospitalName = getIntent().getStringExtra("HospitalName");
        HospitalAdress = getIntent().getStringExtra("HospitalAdress");
        HospitalContact = getIntent().getStringExtra("HospitalContact");
        City = getIntent().getStringExtra("City");

        Et_HosName=(EditText)findViewById(R.id.et_hosName);
        Et_HosAddress=(EditText)findViewById(R.id.et_hosAddress);
        Et_HosContact=(EditText)findViewById(R.id.et_hosContact);
        Et_HosMap=(EditText)findViewById(R.id.et_hosMap);
        Update=(Button)findViewById(R.id.btn_Editsubmit);

        Et_HosName.setText(HospitalName);
        Et_HosAddress.setText(HospitalAdress);
        Et_HosContact.setText(HospitalContact);
        // The stored geolocation has the form "lat/lon", as EHospital splits it on "/".
        Et_HosMap.setText(GeoLocation);

        Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                afGeoLocation=Et_HosMap.getText().toString();
                // Slashes become underscores before encoding, so "24.86/67.01" is sent as the
                // single segment "24.86_67.01".
                afGeoLocation =Uri.encode(afGeoLocation .replace("/", "_"));
                afHospitalName=Et_HosName.getText().toString();
                afHospitalName =Uri.encode(afHospitalName);
                afHospitalAdress=Et_HosAddress.getText().toString();
                afHospitalAdress =Uri.encode(afHospitalAdress);
                afHospitalContact=Et_HosContact.getText().toString();
                afHospitalContact =Uri.encode(afHospitalContact);

                // Segment order is id/name/city/contact/address/geolocation after "Editdhos/"; the
                // city is not encoded.
                String Url=getString(R.string.service_url) + "Editdhos/"+HospitalID+"/"+afHospitalName+"/"+City+"/"+afHospitalContact+"/"+afHospitalAdress+"/"+afGeoLocation;

                // One queue per click, stopped in whichever callback runs.
                RequestQueue requestQueue= Volley.newRequestQueue(EH.this);
                StringRequest stringRequest=new StringRequest(StringRequest.Method.GET, Url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject obj=new JSONObject(response);
                            // A body that is not JSON, or lacks EditdhosResult, throws and ends in
                            // the same failure toast as a "false" result.
                            String Checker=obj.getString("EditdhosResult");
                            if(Checker.equals("true")){
                                Toast.makeText(EH.this,"Successfully Edit", Toast.LENGTH_LONG).show();
                            }
                            else{
                                Toast.makeText(EH.this,"Some thing Wrong", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(EH.this,"Some thing Wrong", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        // Any Volley error, whether network or HTTP status, shows the same
                        // message.
                        Toast.makeText(EH.this,"Internet Issue", Toast.LENGTH_LONG).show();
                    }
                });
                requestQueue.add(stringRequest);
            }
        });
    }
}
