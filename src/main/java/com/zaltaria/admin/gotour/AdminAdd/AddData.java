/*
 * Admin menu screen with four buttons: three open the hospital, place and hotel entry screens, and
 * one asks before logging out. onCreate wires all four buttons to this activity as their click
 * listener. onClick picks the action by comparing the clicked view with each stored button
 * reference.
 */
package com.zaltaria.admin.gotour.AdminAdd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.zaltaria.admin.gotour.R;
import com.zaltaria.admin.gotour.Users.MainActivity;

public class AddData extends AppCompatActivity implements View.OnClickListener {

    Button addHospital, addPlace, addHotel,Logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_data);

        addHospital = (Button) findViewById(R.id.btnaddhospital);
        addHotel = (Button) findViewById(R.id.btnaddHotel);
        addPlace = (Button) findViewById(R.id.btnaddPlace);
        Logout = (Button) findViewById(R.id.btnlogOut);


        addHotel.setOnClickListener(this);
        addPlace.setOnClickListener(this);
        addHospital.setOnClickListener(this);
        // All buttons share this activity as listener, so onClick must tell them apart.
        Logout.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Buttons are matched by identity, so a view not among the four does nothing.
        if (v == addHospital) {
            Intent intent = new Intent(this, AddHospital.class);
            startActivity(intent);


        } else if (v == addPlace) {
            Intent intent = new Intent(this, AddPlace.class);
            startActivity(intent);


        } else if (v == addHotel) {
            Intent intent = new Intent(this , AddHotel.class);
            startActivity(intent);

        }
        else if (v == Logout) {
            // Logout needs a confirmation dialog first. "No" has a null listener, so it only
            // closes the dialog.
            new AlertDialog.Builder(this)
                    .setMessage("Are you sure you want to logout?")
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // A yes answer opens MainActivity and then finishes this
                                    // screen, so pressing back does not return to this menu.
                                    Intent intent = new Intent(AddData.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            })
                    .setNegativeButton("No", null)
                    .show();

}
}}
