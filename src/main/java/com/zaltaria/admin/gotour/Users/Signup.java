/*
 * Registration screen that posts a new account to the service's Reg endpoint and shows the
 * server's reply as a toast. onClick checks in order that the user name, email and password are
 * non-empty and stops at the first empty one with a message. registerService then requires the
 * password and its confirmation to match before sending. Email and user name go into the URL path
 * and the password into the JSON body; the screen stays open whatever the outcome.
 */
package com.zaltaria.admin.gotour.Users;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.R;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class Signup extends AppCompatActivity implements View.OnClickListener {

    private final AppCompatActivity activity = Signup.this;
    private NestedScrollView nestedScrollView;
    private EditText textInputEditTextEmail,textInputEditTextName,textInputEditTextPassword,textInputEditTextConfirmPassword;
    private Button appCompatButtonRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initViews();
        initListeners();
    }
    private void registerService() {
        String UName = textInputEditTextName.getText().toString();
        String Email = textInputEditTextEmail.getText().toString();
        String Pass = textInputEditTextPassword.getText().toString();
        String CPass = textInputEditTextConfirmPassword.getText().toString();

        // Exact, case-sensitive comparison; the confirmation is not checked for emptiness
        // separately, but since the password is already non-empty an empty confirmation fails
        // here.
        if(Pass.equals(CPass)) {
            RequestQueue queue = Volley.newRequestQueue(this);
            String url = getString(R.string.service_url) + "Reg/"+Uri.encode(Email)+"/"+Uri.encode(UName);
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                    com.android.volley.Request.Method.POST,
                    url,
                    new JSONObject(Collections.singletonMap("Password", Pass)),
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The queue is created per registration attempt, so it is stopped as
                            // soon as either listener runs.
                            queue.stop();
                            try {

                                // RegResult is read as a plain string and shown verbatim, so
                                // success and rejection messages come from the server alone.
                                String Messers = response.getString("RegResult");
                                Toast.makeText(Signup.this, Messers, Toast.LENGTH_LONG).show();


                            }
                            catch (JSONException e) {
                                // A reply without a string RegResult ends up here with the generic
                                // error toast.
                                e.printStackTrace();
                                Toast.makeText(Signup.this,"ERROR", Toast.LENGTH_LONG).show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            Toast.makeText(Signup.this,"ERROR", Toast.LENGTH_LONG).show();
                        }
                    }
            );
            queue.add(jsonObjectRequest);
        }
        else {
            Toast.makeText(Signup.this, "Password Not Matched", Toast.LENGTH_LONG).show();
        }
    }

    private void initViews() {
        textInputEditTextName = (EditText) findViewById(R.id.snpusername);
        textInputEditTextEmail = (EditText) findViewById(R.id.snpemail);
        textInputEditTextPassword = (EditText) findViewById(R.id.snppassword);
        textInputEditTextConfirmPassword = (EditText) findViewById(R.id.snpconfirmpassword);
        appCompatButtonRegister = (Button) findViewById(R.id.btnResiter);
    }

    private void initListeners() {
        appCompatButtonRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if ( v == appCompatButtonRegister) {
            // Checks run name, email, password in that order and each returns early, so the user
            // sees only the first missing field.
            if (textInputEditTextName.getText().length() == 0){
                Toast.makeText(Signup.this, "Please Enter UserName", Toast.LENGTH_LONG).show();
                return;
            }
            if (textInputEditTextEmail.getText().length() == 0){
                Toast.makeText(Signup.this, "Please Enter Email", Toast.LENGTH_LONG).show();
                return;
            }

            if (textInputEditTextPassword.getText().length() == 0){
                Toast.makeText(Signup.this, "Please Enter Password", Toast.LENGTH_LONG).show();
                return;
            }
            // Reached only with all three fields filled; the password-confirmation check happens
            // inside registerService.
            registerService();
        }
    }
}
