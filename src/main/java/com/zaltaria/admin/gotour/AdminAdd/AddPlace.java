/*
 * Lets an admin enter a new place (name, contact number, address and map text), choose its city
 * and category from two spinners, and send it to the web service as one GET request. Each spinner
 * has a prompt at position 0 that is greyed and disabled in its dropdown. Both selection listeners
 * write the shared fields SelectedCity and SelectedCate and switch the submit button on only when
 * both hold a real choice. On click, the typed fields are percent-encoded and joined with the two
 * selections as path segments. The reply's AddPlcResult value decides which toast appears.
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

public class AddPlace extends AppCompatActivity implements View.OnClickListener{
    /**
     * Form inputs, read only when submit is clicked.
     */
    EditText PlaceName, PlaceContactNumber, PlaceAddress, PlaceMap;
    /**
     * The first four hold the encoded text built in onClick; SelectedCate and SelectedCity are
     * written by the spinner listeners and read both by the other listener and by onClick.
     */
    String placename,placecontact,placeadress,placemap,SelectedCate,SelectedCity;
    Button submit;

    Spinner spinnerCity;
    Spinner spinnerCate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_place);

        PlaceName=(EditText)findViewById(R.id.tv_placeName);
        PlaceContactNumber=(EditText)findViewById(R.id.tv_placecontactNumber);
        PlaceAddress=(EditText)findViewById(R.id.tv_placeAdress);
        PlaceMap=(EditText)findViewById(R.id.tv_map);

        submit=(Button)findViewById(R.id.btn_submit);

        /**
         * SPINNER CITY
         */

        spinnerCity = (Spinner) findViewById(R.id.spiner1);

        // Spinner Drop down elements
        List<String> cities = new ArrayList<String>();
        // Prompt entry at index 0; the city listener compares against this exact text, so changing
        // it means changing that check too.
        cities.add("Select a City");
        cities.add("Karachi");
        cities.add("Lahore");
        cities.add("Islamabad");


        // Anonymous subclass so the prompt row can be disabled and drawn differently from the real
        // choices.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, cities){
            @Override
            public boolean isEnabled(int position){
                // Returning false for position 0 keeps the prompt from being picked in the
                // dropdown, although the spinner can still show it as the current item.
                if (position == 0) {
                    // Disable the first item
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // Both branches set a colour because getDropDownView may hand back a recycled
                // convertView, which would otherwise keep the colour of the row it last showed.
                if (position == 0) {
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
                // Picking the prompt disables submit; a real city enables it only if the category
                // is also a real choice.
                SelectedCity= (String) parent.getItemAtPosition(position);

                if (SelectedCity.equals("Select a City")) {
                    submit.setEnabled(false);
                }
                else{
                    // SelectedCate is null until the category spinner has reported a selection,
                    // and null counts as no choice.
                    if (SelectedCate == null || SelectedCate.equals("Select a CATEGORY")) {
                        submit.setEnabled(false);
                    } else {
                        submit.setEnabled(true);
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /**
         * SPINNER CATEGORY
         */
        spinnerCate = (Spinner) findViewById(R.id.spiner2);

        // Spinner Drop down elements
        List<String> Cate = new ArrayList<String>();
        // Prompt at index 0; the other entries are sent unencoded as the last URL segment, so they
        // must stay free of spaces and slashes.
        Cate.add("Select a CATEGORY");
        Cate.add("FUN_GAMES");
        Cate.add("MUSEUMS");
        Cate.add("NATURE_PARKS");
        Cate.add("SHOPPING");
        Cate.add("SIGHTS_LANDMARKS");
        Cate.add("WATER_AMUSEMENT_PARKS");


        ArrayAdapter<String> cateAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, Cate){
            @Override
            public boolean isEnabled(int position){
                if (position == 0) {
                    // Disable the first item
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

        };
        // Sets the dropdown layout on the city adapter, not on cateAdapter.
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerCate.setAdapter(cateAdapter);
        spinnerCate.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the city listener; the constant-first equals below does not throw while
                // SelectedCity is still null.
                SelectedCate= (String) parent.getItemAtPosition(position);

                if (SelectedCate.equals("Select a CATEGORY")) {
                    submit.setEnabled(false);
                } else if ("Select a City".equals(SelectedCity)) {
                    submit.setEnabled(false);
                } else {
                    submit.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The activity is its own click listener, so onClick must check which view was clicked.
        submit.setOnClickListener(this);
    }

    public void onClick(View v)
    {
         // Only the submit button starts a request; clicks from other views are ignored.
         if(v==submit){
              placename=PlaceName.getText().toString();
             // Uri.encode keeps each value inside one path segment, e.g. "Clifton Beach" becomes
             // "Clifton%20Beach" and a "/" becomes "%2F".
             placename =Uri.encode(placename);
              placecontact=PlaceContactNumber.getText().toString();
             placecontact =Uri.encode(placecontact);
              placeadress=PlaceAddress.getText().toString();
             placeadress =Uri.encode(placeadress);
              placemap=PlaceMap.getText().toString();
             placemap =Uri.encode(placemap);

            // The request is service_url + "Addplc/" followed by
            // name/city/contact/address/map/category; the segment order must stay as the service
            // reads it.
            String url=getString(R.string.service_url) + "Addplc/";

            // The city and category come from the fixed spinner lists, so they are appended
            // without encoding.
            url+=placename+"/"+SelectedCity+"/"+placecontact+"/"+placeadress+"/"+placemap+"/"+SelectedCate;

              // A new queue is made for each click and serves only this one request.
              RequestQueue queue= Volley.newRequestQueue(this);
             StringRequest stringRequest=new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                 @Override
                 public void onResponse(String response) {
                     // The queue has no other work, so it is stopped once the reply arrives.
                     queue.stop();
                     try {
                         JSONObject obj=new JSONObject(response);
                         // The reply must be a JSON object whose AddPlcResult is the string
                         // "true"; a non-JSON body or a missing key throws JSONException and shows
                         // the generic error.
                         String Checker=obj.getString("AddPlcResult");
                         if(Checker.equals("true")){
                             Toast.makeText(AddPlace.this, "Successfully Add Place", Toast.LENGTH_LONG).show();
                         }
                         else{
                             Toast.makeText(AddPlace.this, "Please Enter Accurate Field", Toast.LENGTH_LONG).show();
                         }
                     } catch (JSONException e) {
                         e.printStackTrace();
                         Toast.makeText(AddPlace.this, "Error", Toast.LENGTH_LONG).show();
                     }
                }
             }, new Response.ErrorListener() {
                 @Override
                 public void onErrorResponse(VolleyError error) {
                     // A network failure or an HTTP error status lands here; the queue is stopped
                     // just as in the success path.
                     queue.stop();
                     Toast.makeText(AddPlace.this, "Error", Toast.LENGTH_LONG).show();
                 }
             });
             queue.add(stringRequest);
         }
    }
}
