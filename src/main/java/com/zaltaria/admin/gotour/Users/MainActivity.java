/*
 * Login screen that sends a user name and password to the service's Login endpoint and opens a
 * screen chosen by the returned code. onCreate binds the views and makes this activity the click
 * handler for both the login button and the sign-up link. onClick dispatches by comparing the
 * clicked view, opening Signup or calling loginService. The response listener reads the
 * logInResult array and starts MainScreen when an entry's "City" value is "C", Admin when it is
 * "A", and otherwise shows an incorrect-credentials message.
 */
package com.zaltaria.admin.gotour.Users;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zaltaria.admin.gotour.Admin.Admin;
import com.zaltaria.admin.gotour.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Held so the anonymous listeners can use this activity as the Intent context, since inside
     * them this refers to the listener.
     */
    private final AppCompatActivity activity = MainActivity.this;
    private NestedScrollView nestedScrollView;
    private TextView singup;
    private EditText textInputEditTextUserName,textInputEditTextPassword;
    private Button appCompatButtonLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initViews();
        initListeners();


    }

    private void loginService() {
        String UserName = textInputEditTextUserName.getText().toString();
        String Pass = textInputEditTextPassword.getText().toString();

        // The user name is percent-encoded into the path, e.g. "a b" becomes "a%20b", while the
        // password travels in the JSON body {"Password": ...} instead of the URL.
        String url = getString(R.string.service_url) + "Login/"+Uri.encode(UserName);
        // A fresh queue is built on every login attempt, which is why both listeners stop it once
        // the request completes.
        RequestQueue queue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                com.android.volley.Request.Method.POST,
                url,
                new JSONObject(Collections.singletonMap("Password", Pass)),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stopping the queue ends its dispatcher threads now that this single
                        // request has its reply.
                        queue.stop();
                        try {
                            JSONArray jsonArray = response.getJSONArray("logInResult");
                            // An empty array means no account matched; otherwise each entry is
                            // checked, and its City field decides which screen, if any, is
                            // started.
                            if(jsonArray.length()>=1){
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String Messers = jsonObject.getString("City");
                                    if (Messers.equals("C")) {
                                        Intent accountsIntent = new Intent(activity, MainScreen.class);
                                        startActivity(accountsIntent);
                                    }
                                    else if (Messers.equals("A")){
                                        Intent accountsIntent = new Intent(activity, Admin.class);
                                        startActivity(accountsIntent);
                                    }
                                    else {
                                        Toast.makeText(MainActivity.this, "UserName Password Incorrect", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            else {
                                Toast.makeText(MainActivity.this, "UserName Password Incorrect", Toast.LENGTH_LONG).show();
                            }
                        }
                        catch (JSONException e) {
                            // A malformed body or missing logInResult key lands here and shows the
                            // generic error, not the credentials message.
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this,"ERROR", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP failures also stop the per-call queue before reporting
                        // the error.
                        queue.stop();
                        Toast.makeText(MainActivity.this,"ERROR", Toast.LENGTH_LONG).show();
                    }
                }
        );
        queue.add(jsonObjectRequest);
    }

    private void initViews() {
        singup = (TextView) findViewById(R.id.sigup);
        textInputEditTextUserName = (EditText) findViewById(R.id.username);
        textInputEditTextPassword = (EditText) findViewById(R.id.password);
        appCompatButtonLogin = (Button) findViewById(R.id.btnLogin);
    }

    private void initListeners() {
        appCompatButtonLogin.setOnClickListener(this);
        singup.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Two plain ifs rather than else-if; the views are distinct objects, so at most one branch
        // runs per click.
        if ( v == singup) {
            Intent intentReg = new Intent(this, Signup.class);
            startActivity(intentReg);
        }
        if ( v == appCompatButtonLogin) {
            loginService();
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }
}
