package com.zaltaria.admin.gotour.Users;

import android.os.Bundle;
import android.widget.ListView;

import com.zaltaria.admin.gotour.AdminEdit.Eplace;
import com.zaltaria.admin.gotour.R;

/** The places of one category in a city: Eplace's list and search, without the admin's edit form. */
public class Nextplace extends Eplace {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call super first: Eplace sets the list's click listener, and the next line removes it so
        // that tapping a row opens nothing.
        super.onCreate(savedInstanceState);
        ((ListView) findViewById(R.id.listDir)).setOnItemClickListener(null);
    }
}
