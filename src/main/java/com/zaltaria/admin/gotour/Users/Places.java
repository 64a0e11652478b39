/*
 * Lists the place names of the city given in the "City" intent extra and opens Nextplace for the
 * tapped one. onCreate queues a GET to the PlcName endpoint. The success listener converts
 * underscores in each PlaceName to " & " for display, fills arrayList and only then binds the
 * adapter to the ListView. The click handler reverses that conversion so Nextplace receives the
 * name in the service's underscore form together with the city.
 */
package com.zaltaria.admin.gotour.Users;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Places extends AppCompatActivity{
    private String url = "PlcName/";
    private ListView listView;
    /**
     * Backing list of display names; the adapter wraps this same list, so adding to it and
     * notifying is enough to refresh the view.
     */
    private ArrayList<String> arrayList;
    private ArrayAdapter<String> adapter;
    private String City;
    private String Place;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places);

        City=getIntent().getStringExtra("City");

        TextView toolbar= (TextView) findViewById(R.id.title_text);
        toolbar.setText(City + "> Places ");
        arrayList = new ArrayList<String>();
        // Each row inflates placesitems and puts the string into its txt TextView.
        adapter = new ArrayAdapter<String>(this, R.layout.placesitems,R.id.txt, arrayList);
        listView= (ListView) findViewById(R.id.listplace);
        // Full address is the service base, "PlcName/" and the city, e.g. base + "PlcName/" +
        // "Lahore".
        url=getString(R.string.service_url) + url +City;
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("PlcNameResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String Messers = jsonObject.getString("PlaceName");
                                // Every underscore becomes " & ", e.g. "Lakes_Parks" is shown as
                                // "Lakes & Parks".
                                String nameplace=Messers.replaceAll("_"," & ");
                                arrayList.add(nameplace);
                            }
                            // Binding happens only after the loop, so on a parse error or a failed
                            // request the list is left without an adapter and stays empty.
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                        catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(Places.this,"Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(Places.this,"Error", Toast.LENGTH_LONG).show();
                    }
                }
        );
        queue.add(jsonObjectRequest);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String clickItemObj = (String) parent.getItemAtPosition(position);
                // Undoes the display conversion, turning "Lakes & Parks" back into "Lakes_Parks"
                // before it is sent on.
                String Plcname=clickItemObj.replace(" & ","_");


                Intent accountsIntent = new Intent(Places.this, Nextplace.class);
                accountsIntent.putExtra("PLACE",Plcname);
                accountsIntent.putExtra("City",City);
                startActivity(accountsIntent);

            }
        });
    }

}
