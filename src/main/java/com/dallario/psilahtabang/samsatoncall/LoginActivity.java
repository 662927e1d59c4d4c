/*
 * Validates the login form, posts the agent code and password to the login endpoint and opens
 * HomeActivity on success. checkForm runs on the login button and calls login only when both
 * fields are non-empty. login opens a modal loading dialog, and every callback path closes it
 * first. A reply with sts "000" stores the session flag and agent code for DaftarJadwal to read,
 * and passes the code to HomeActivity as an extra. Other sts values show the server's msg, and
 * HTTP errors show the status code.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Model.Agent;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.Messagesalert;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login screen: it checks the agent code and password, posts them to the login endpoint, and
 * stores the session on success.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText txtKode;
    private EditText txtSANDI;
    private Button btnLogin;
    private Button btnDaftar;
    private baseService bs;
    private Messagesalert ma;
    SharedPreferences spSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bs = baseApi.getUrlApi(baseService.class);
        ma = new Messagesalert();
        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), MODE_PRIVATE);
        txtKode = (EditText) findViewById(R.id.txt_kode_agent);
        txtSANDI = (EditText) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForm();
            }
        });
        btnDaftar = (Button) findViewById(R.id.btn_registration);
        btnDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegistrationForm.class));
            }
        });
    }

    /**
     * Old errors are cleared first, so a field fixed since the last press loses its mark.
     */
    private void checkForm() {
        txtKode.setError(null);
        txtSANDI.setError(null);
        String kode = txtKode.getText().toString();
        String sandi = txtSANDI.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Both fields are checked rather than stopping at the first, so both can show an error at
        // once.
        if (TextUtils.isEmpty(kode)) {
            txtKode.setError(getString(R.string.error_field_required));
            focusView = txtKode;
            cancel = true;
        }

        if (TextUtils.isEmpty(sandi)) {
            txtSANDI.setError(getString(R.string.error_field_required));
            focusView = txtSANDI;
            cancel = true;
        }

        // When both fields are empty, focus goes to the password field because it is set last.
        // focusView is non-null whenever cancel is true.
        if (cancel) {
            focusView.requestFocus();
        } else {
            login(kode, sandi);
        }
    }

    private void login(String kode, String sandi) {
        // The dialog is shown as not cancelable, so it stays up until closeLoading runs in a
        // callback.
        ma.openLoading(this);
        JsonObject param = new JsonObject();
        param.addProperty("sendKode", kode);
        param.addProperty("sendPass", sandi);
        bs.api_login_agent(param).enqueue(new Callback<Agent>() {
            @Override
            public void onResponse(Call<Agent> call, Response<Agent> response) {
                ma.closeLoading();
                if (response.isSuccessful()) {
                    Agent dt = response.body();
                    // "000" is the only success status; a wrong password, for example, gives
                    // another status, and the server's msg becomes the toast.
                    if (dt.getSts().equals("000")) {
                        SharedPreferences.Editor editor = spSession.edit();
                        editor.putBoolean(getString(R.string.str_session_status), true);
                        editor.putString(getString(R.string.str_sess_id), dt.getKode());
                        // commit writes synchronously, so the session is stored before
                        // HomeActivity or a later start reads it.
                        editor.commit();
                        final Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        intent.putExtra(getString(R.string.str_sess_id), dt.getKode());
                        // finish only marks this activity to close; startActivity still runs, and
                        // Back will not return to the login screen.
                        finish();
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), dt.getMsg(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Agent> call, Throwable t) {
                ma.closeLoading();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
