/*
 * Admin start screen. A spinner picks one of three fixed cities, and the hospital, hotel and place
 * edit buttons each open their list screen with that city as the "City" extra. The spinner's first
 * entry is a disabled grey placeholder; selecting it clears the chosen city and disables the three
 * edit buttons. One onClick serves all four buttons by comparing the clicked view, and logout asks
 * for confirmation before returning to MainActivity.
 */
package com.zaltaria.admin.gotour.AdminEdit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.zaltaria.admin.gotour.R;
import com.zaltaria.admin.gotour.Users.MainActivity;

import java.util.ArrayList;

public class adminEditMain extends AppCompatActivity implements View.OnClickListener {

    Button EditHospital,EditHotel,EditPlace,Logout;
    Spinner spinner;
    /**
     * Holds the selected city's name, or "" while the placeholder is selected; onClick reads it.
     */
    String selectedItemText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_edit_main);

        EditHospital=(Button)findViewById(R.id.btnEdithospital);
        EditHotel=(Button)findViewById(R.id.btnEditHotel);
        EditPlace=(Button)findViewById(R.id.btnEditPlace);
        Logout=(Button)findViewById(R.id.btnEditlogOut);
        spinner = (Spinner) findViewById(R.id.spiner);

        ArrayList<String> City = new ArrayList<>();
        // Position 0 is the placeholder, and the adapter below relies on it being first.
        City.add("Select a City");
        City.add("Lahore");
        City.add("Karachi");
        City.add("Islamabad");

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, City) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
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
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(arrayAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                selectedItemText = (String) parent.getItemAtPosition(pos);
                     // The check matches the placeholder's text rather than pos, so renaming the
                     // first entry means changing this string too.
                     if (selectedItemText.equals("Select a City")) {
                            selectedItemText = "";
                            EditHospital.setEnabled(false);
                            EditHotel.setEnabled(false);
                            EditPlace.setEnabled(false);

                   } else {
                        EditHospital.setEnabled(true);
                         EditHotel.setEnabled(true);
                         EditPlace.setEnabled(true);

                    }
            }

                public void onNothingSelected(AdapterView<?> parent) {
            }


        });
        Logout.setOnClickListener(this);
        EditHospital.setOnClickListener(this);
        EditHotel.setOnClickListener(this);
        EditPlace.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Each branch compares view identity, so each button field must hold the same view that
        // was given this listener.
        if (v == EditHospital) {
            Intent i = new Intent(this, EHospital.class);
              // Passes selectedItemText, which holds a city name whenever this button is enabled.
              i.putExtra("City",selectedItemText);
            startActivity(i);

    }
        if (v == EditHotel) {
            Intent i = new Intent(this, Ehotel.class);
            i.putExtra("City",selectedItemText);
            startActivity(i);
        }
        if (v == EditPlace) {
            Intent i = new Intent(this, PlcaeCate.class);
            i.putExtra("City",selectedItemText);
            startActivity(i);
        }
        if (v == Logout) {
            // Only "Yes" navigates; "No" has no listener, so choosing it just closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(adminEditMain.this, MainActivity.class);
                            startActivity(i);
                            // finish removes this screen, so pressing Back from MainActivity does
                            // not return to it.
                            finish();
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

        }


    }
}
