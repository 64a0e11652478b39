/*
 * Customer home screen: the user picks a city in the spinner and taps hotels or places, and the
 * click handler opens the matching list screen with the city passed along.
 */
package com.zaltaria.admin.gotour.Users;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zaltaria.admin.gotour.R;

public class MainScreen extends AppCompatActivity implements View.OnClickListener {

    Button btnHotels, btnPlaces;
    Spinner spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);

        btnHotels = (Button) findViewById(R.id.btnHotels);
        btnPlaces = (Button) findViewById(R.id.btnPlaces);
        spinner = (Spinner) findViewById(R.id.spiner);

        btnHotels.setOnClickListener(this);
        btnPlaces.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check is by identity: btnHotels opens Hotels, and any other clicked view opens
        // Places.
        Intent i = new Intent(this, v == btnHotels ? Hotels.class : Places.class);
        // The selected item's text goes under the "City" key, which the tests read back from the
        // started intent, e.g. "Karachi".
        i.putExtra("City", spinner.getSelectedItem().toString());
        startActivity(i);
    }
}
