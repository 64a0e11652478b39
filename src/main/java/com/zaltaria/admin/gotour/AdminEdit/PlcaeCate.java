/*
 * Shows the place categories of one city as a plain list and opens a category's entries when it is
 * tapped. onCreate reads the city, builds base + "PlcName/" + city, and a Volley GET fills
 * arrayList from the "PlaceName" field of each element of "PlcNameResult". The ArrayAdapter wraps
 * that same list, so the reply handler only adds strings, attaches the adapter and notifies it. A
 * tap passes the tapped string as "PLACE", plus the city, to Eplace.
 */
package com.zaltaria.admin.gotour.AdminEdit;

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

public class PlcaeCate extends AppCompatActivity {

    private String url="PlcName/";
    private ArrayList<String> arrayList;
    private ArrayAdapter<String> adapter;
    private ListView listView;
    private String City,Place;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plcae_cate);

        City=getIntent().getStringExtra("City");
        TextView toolbarText=(TextView)(findViewById(R.id.title_text));
        toolbarText.setText(City+"> Places ");

        arrayList = new ArrayList<>();
        // Each row shows an item of arrayList in the txt view of placesitems. Because the adapter
        // wraps the list itself, it sees strings added to it later.
        adapter = new ArrayAdapter<String>(this, R.layout.placesitems, R.id.txt, arrayList);
        listView=(ListView)findViewById(R.id.listplace);
        url=getString(R.string.service_url) + url +City;



        RequestQueue requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A missing array or PlaceName field throws JSONException; the toast
                            // shows and the adapter is never attached, so the list stays blank.
                            JSONArray jsonArray = response.getJSONArray("PlcNameResult");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsnobject = jsonArray.getJSONObject(i);
                               String pName =jsnobject.getString("PlaceName");
                                pName.replaceAll("_","&");

                                arrayList.add(pName);
                            }
                            // The adapter is attached only once the data is in, and
                            // notifyDataSetChanged redraws the list with the rows just added.
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PlcaeCate.this, "Error", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure only shows the toast, and the list stays
                        // empty.
                        Toast.makeText(PlcaeCate.this, "Error", Toast.LENGTH_LONG).show();
                    }
                }
        );
        requestQueue.add(jsonObjectRequest);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long id) {

                // The item is the category string as the server sent it, and it is passed on
                // unchanged.
                String PlaceName = (String) parent.getItemAtPosition(position);

                Intent i = new Intent(PlcaeCate.this, Eplace.class);
                i.putExtra("PLACE", PlaceName);
                i.putExtra("City", City);
                startActivity(i);
            }
        });
    }
}
