/*
 * Form screen for entering a hotel, with name, contact, address, map, price and star rating, which
 * it sends to a web service. The city spinner shows a hint entry that cannot be chosen, and the
 * submit button is disabled while that hint is selected. On a submit click, every text field is
 * percent-encoded and added as a path segment of a GET URL. The request goes through a new Volley
 * queue with a longer timeout. The JSON reply's AddhotResult value chooses the toast.
 */
package com.zaltaria.admin.gotour.AdminAdd;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddHotel extends AppCompatActivity implements View.OnClickListener {

    EditText HotelName, HotelContactNumber, HotelAddress, HotelMap, HotelPrice, Hotelstar;
    Button submit;
    /**
     * After a click these public fields hold the encoded values, not the raw text typed by the
     * user.
     */
    public String hotelname, hotelcontact, hoteladress, hotelmap, hotelprice, hotelstar;
    Spinner spinnerCity;
    /**
     * This is updated by the spinner listener and read when the URL is built.
     */
    public String SelectedCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hotel);
        HotelName = (EditText) findViewById(R.id.tv_hotelName);
        HotelContactNumber = (EditText) findViewById(R.id.tv_hotelcontactNumber);
        HotelAddress = (EditText) findViewById(R.id.tv_hotelAdress);
        HotelMap = (EditText) findViewById(R.id.tv_map);
        HotelPrice = (EditText) findViewById(R.id.tv_hotelprice);
        Hotelstar = (EditText) findViewById(R.id.tv_hotelstar);
        submit = (Button) findViewById(R.id.btn_submit);
        // The listener is attached before the spinner exists, but the spinner's first selection of
        // the hint still disables submit before the user can tap it.
        submit.setOnClickListener(this);


        spinnerCity = (Spinner) findViewById(R.id.spiner1);
        List<String> city = new ArrayList<>();
        // Index 0 is the hint text. isEnabled blocks it from the dropdown, and onItemSelected
        // checks for this exact string.
        city.add("Select A City");
        city.add("Lahore");
        city.add("Karachi");
        city.add("Islamabad");

        // The first entry is a disabled, greyed-out hint
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, city) {

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {

                    // The hint is drawn grey and the real cities black, so the hint looks disabled
                    // in the list.
                    tv.setTextColor(Color.GRAY);
                } else {

                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }


        };
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerCity.setAdapter(arrayAdapter);

        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                SelectedCity = (String) parent.getItemAtPosition(position);
                // The match is on the text, so this literal and the one added at index 0 must stay
                // identical.
                if (SelectedCity.equals("Select A City")) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View view) {
        // Only btn_submit is handled. A click from any other view id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.btn_submit:
                hotelcontact = HotelContactNumber.getText().toString();
                // Each value is percent-encoded so spaces or slashes cannot split it into extra
                // segments: "Pearl Inn" becomes "Pearl%20Inn".
                hotelcontact = Uri.encode(hotelcontact);
                hoteladress = HotelAddress.getText().toString();
                hoteladress = Uri.encode(hoteladress);
                hotelmap = HotelMap.getText().toString();
                hotelmap = Uri.encode(hotelmap);
                hotelprice = HotelPrice.getText().toString();
                // Price and star are sent as the typed text. Whether they are accepted is decided
                // by the AddhotResult reply.
                hotelprice = Uri.encode(hotelprice);
                hotelstar = Hotelstar.getText().toString();
                hotelstar = Uri.encode(hotelstar);
                hotelname = HotelName.getText().toString();
                hotelname = Uri.encode(hotelname);

                String url = getString(R.string.service_url) + "Addhot/";
                // Segments go name, city, contact, address, map, price, star. For example, name
                // "Pearl Inn", city Karachi, contact "123", address "abc", map "xyz", price "5000"
                // and star "4" give service_url + "Addhot/Pearl%20Inn/Karachi/123/abc/xyz/5000/4".
                url += hotelname + "/" + SelectedCity + "/" + hotelcontact + "/" + hoteladress + "/" + hotelmap + "/" + hotelprice + "/" + hotelstar;
                // A new queue is made per click and stopped in either callback, so it handles
                // exactly this one request.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without the AddhotResult key, or one that is not JSON,
                            // throws a JSONException and shows the Error toast.
                            String msg = jsonObject.getString("AddhotResult");
                            // Only the string "true" counts as success.
                            if (msg.equals("true")) {
                                Toast.makeText(AddHotel.this, "Successfully Add Hotel", Toast.LENGTH_LONG).show();
                            } else
                                Toast.makeText(AddHotel.this, "Please Enter Accurate Field", Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(AddHotel.this, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        requestQueue.stop();
                        Toast.makeText(AddHotel.this, "Error", Toast.LENGTH_LONG).show();
                    }
                });
                // The first timeout is 50000 ms. With Volley's default retry count, a timed-out
                // request is sent again, with the timeout grown by the default backoff multiplier.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                        50000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                ));
                requestQueue.add(stringRequest);
        }


    }
}
