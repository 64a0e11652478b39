/*
 * Form screen for entering a hospital and sending it to a web service. The city spinner's first
 * entry is a hint that cannot be picked, and the submit button stays disabled while that hint is
 * selected. On submit, each text field is percent-encoded and placed as one path segment of a GET
 * URL. A fresh Volley queue sends the request and is stopped in either callback. The JSON reply's
 * AddhosResult value decides which toast is shown.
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

public class AddHospital extends AppCompatActivity implements View.OnClickListener {

    EditText HospitalName, HospitalContactNumber, HospitalAddress, HospitalMap;
    Button submit;
    String hospitalname, hospitalcontact, hospitaladress, hospitalmap;
    Spinner spinnerCity;
    /**
     * This holds the spinner's current text, set by onItemSelected and read into the URL by
     * onClick.
     */
    String SelectedCity;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_hospital);

        HospitalName = (EditText) findViewById(R.id.tv_hospitalName);
        HospitalContactNumber = (EditText) findViewById(R.id.tv_hospitalcontactNumber);
        HospitalAddress = (EditText) findViewById(R.id.tv_hospitalAdress);
        HospitalMap = (EditText) findViewById(R.id.tv_map);
        submit = (Button) findViewById(R.id.btn_submit);
        spinnerCity = (Spinner) findViewById(R.id.spiner1);
        List<String> city = new ArrayList<>();
        // Index 0 is the hint. isEnabled below blocks it in the dropdown, and onItemSelected
        // compares against this exact text.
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

                    // The hint is drawn grey in the dropdown so it looks disabled, and the real
                    // cities are drawn black.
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

                // The spinner reports its first selection, position 0, when laid out, so submit
                // starts disabled until a real city is chosen.
                SelectedCity = (String) parent.getItemAtPosition(position);
                // The check is on the text, not the position, so it must match the string added at
                // index 0.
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

        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {


        hospitalname = HospitalName.getText().toString();
        // Uri.encode escapes spaces, slashes and similar characters, so each value stays one path
        // segment: "City Hospital" becomes "City%20Hospital".
        hospitalname = Uri.encode(hospitalname);
        hospitalcontact = HospitalContactNumber.getText().toString();
        hospitalcontact = Uri.encode(hospitalcontact);
        hospitaladress = HospitalAddress.getText().toString();
        hospitaladress = Uri.encode(hospitaladress);
        hospitalmap = HospitalMap.getText().toString();
        hospitalmap = Uri.encode(hospitalmap);


        String url = getString(R.string.service_url) + "Addhos/";
        // The order of segments is name, city, contact, address, map. For example, name "City
        // Hospital", city Lahore, contact "123", address "Mall Road" and map "abc" give
        // service_url + "Addhos/City%20Hospital/Lahore/123/Mall%20Road/abc". The city is added as
        // is; the three listed names need no escaping.
        url += hospitalname + "/" + SelectedCity + "/" + hospitalcontact + "/" + hospitaladress + "/" + hospitalmap;
        // A new queue is made on every click and stopped in whichever callback runs, so each queue
        // serves exactly one request.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                queue.stop();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply must be a JSON object with an AddhosResult key. If the key is
                    // missing or the body is not JSON, a JSONException is thrown and the generic
                    // Error toast is shown.
                    String msg = jsonObject.getString("AddhosResult");
                    // Only the exact string "true" counts as success. Any other value means the
                    // server rejected the fields.
                    if (msg.equals("true")) {
                        Toast.makeText(AddHospital.this, "Successfully Add Hospital", Toast.LENGTH_LONG).show();

                    } else {
                        Toast.makeText(AddHospital.this, "Please Enter Accurate Field", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(AddHospital.this, "Error", Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // This runs on network failures and on error HTTP statuses. The queue is stopped
                // here as well so it does not stay alive.
                queue.stop();
                Toast.makeText(AddHospital.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
        queue.add(stringRequest);

    }
}
