/*
 * Edits one hotel record. The id, current name, address, contact, geolocation, star rating, price
 * and city arrive as Intent extras and prefill six edit fields. Update encodes the edited values
 * and sends them with the unchanged id and city as path segments of a GET request to
 * "Edithotels/". The JSON field EdithotelsResult being "true" selects the success toast.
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

public class EHot extends AppCompatActivity {

    /**
     * Values received from the caller; HotelID and City are only read and go into the URL exactly
     * as received.
     */
    String GeoLocation,HotelID, HotelName,HotelAdress,HotelContact,HotelStar,HotelPrice,City;//old value
    EditText Et_HotName,Et_HotAddress,Et_HotContact,Et_HotMap,Et_HotPrice,Et_Hotstar;//New value

    /**
     * Edited values after encoding, rebuilt on every click.
     */
    String afGeoLocation, afHotelName,afHotelAdress,afHotelContact,afHotelStar,afHotelPrice;//New value

    Button Update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ehot);

        // A missing extra gives null, which setText shows as empty and string concatenation writes
        // into the URL as "null".
        GeoLocation = getIntent().getStringExtra("GeoLocation");
        HotelID = getIntent().getStringExtra("HotelID");
        HotelName = getIntent().getStringExtra("HotelName");
        HotelAdress = getIntent().getStringExtra("HotelAdress");
        HotelContact = getIntent().getStringExtra("HotelContact");
        HotelStar = getIntent().getStringExtra("HotelStar");
        HotelPrice = getIntent().getStringExtra("HotelPrice");
        City = getIntent().getStringExtra("City");

        Et_HotName=(EditText)findViewById(R.id.et_hotName);
        Et_HotAddress=(EditText)findViewById(R.id.et_hotAddress);
        Et_HotContact=(EditText)findViewById(R.id.et_hotContact);
        Et_HotMap=(EditText)findViewById(R.id.et_hotMap);
        Et_HotPrice=(EditText)findViewById(R.id.et_hotpri);
        Et_Hotstar=(EditText)findViewById(R.id.et_hotstar);
        Update=(Button)findViewById(R.id.btn_Editsubmit);

        Et_HotName.setText(HotelName);
        Et_HotAddress.setText(HotelAdress);
        Et_HotContact.setText(HotelContact);
        Et_HotMap.setText(GeoLocation);
        Et_HotPrice.setText(HotelPrice);
        Et_Hotstar.setText(HotelStar);

        Update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                afGeoLocation=Et_HotMap.getText().toString();
                // Slashes become underscores before encoding, so a geolocation such as
                // "24.86/67.01" is sent as the one segment "24.86_67.01".
                afGeoLocation =Uri.encode(afGeoLocation .replace("/", "_"));
                afHotelName=Et_HotName.getText().toString();
                afHotelName =Uri.encode(afHotelName);
                afHotelAdress=Et_HotAddress.getText().toString();
                afHotelAdress =Uri.encode(afHotelAdress);
                afHotelContact=Et_HotContact.getText().toString();
                afHotelContact =Uri.encode(afHotelContact);
                afHotelStar=Et_Hotstar.getText().toString();
                // Star and price are sent as typed text after encoding; no numeric check is made
                // here.
                afHotelStar =Uri.encode(afHotelStar);
                afHotelPrice=Et_HotPrice.getText().toString();
                afHotelPrice =Uri.encode(afHotelPrice);


                // Segment order is id/name/city/contact/address/geolocation/price/star; price
                // comes before star even though the fields are read in the other order.
                String Url=getString(R.string.service_url) + "Edithotels/"+HotelID+"/"+afHotelName+"/"+City+"/"+afHotelContact+"/"+afHotelAdress+"/"+afGeoLocation+"/"+afHotelPrice+"/"+afHotelStar;

                // One queue per click, stopped in whichever callback runs.
                RequestQueue requestQueue= Volley.newRequestQueue(EHot.this);
                StringRequest stringRequest=new StringRequest(StringRequest.Method.GET, Url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject obj=new JSONObject(response);
                            // A body that is not JSON, or lacks EdithotelsResult, throws and ends
                            // in the same failure toast as a "false" result.
                            String Checker=obj.getString("EdithotelsResult");
                            if(Checker.equals("true")){
                                Toast.makeText(EHot.this,"Successfully Edit", Toast.LENGTH_LONG).show();
                            }
                            else{
                                Toast.makeText(EHot.this,"Some thing Wrong", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(EHot.this,"Some thing Wrong", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        // Any Volley error, whether network or HTTP status, shows the same
                        // message.
                        Toast.makeText(EHot.this,"Internet Issue", Toast.LENGTH_LONG).show();
                    }
                });
                requestQueue.add(stringRequest);
            }
        });
    }
}
