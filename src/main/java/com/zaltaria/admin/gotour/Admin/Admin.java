/*
 * Admin home screen: it inflates its layout, makes the activity the click listener of both
 * buttons, and starts the add screen or the edit screen, depending on which button was tapped.
 */
package com.zaltaria.admin.gotour.Admin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.zaltaria.admin.gotour.AdminAdd.AddData;
import com.zaltaria.admin.gotour.AdminEdit.adminEditMain;
import com.zaltaria.admin.gotour.R;

public class Admin extends AppCompatActivity implements View.OnClickListener {

    Button Add, Edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        Add = (Button) findViewById(R.id.btnAdd);
        Edit = (Button) findViewById(R.id.btnEdit);

        Add.setOnClickListener(this);
        Edit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The check is by identity, so any view other than Add opens the edit screen, not just
        // Edit.
        startActivity(new Intent(this, v == Add ? AddData.class : adminEditMain.class));
    }
}
