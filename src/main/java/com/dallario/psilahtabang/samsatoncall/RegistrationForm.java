/*
 * Registers a new agent by collecting ID number, name, password (typed twice) and phone, checking
 * them locally and posting them to the registration endpoint. The save button calls checkForm,
 * which calls saveRegistration only when every check passes. The request runs asynchronously, and
 * its callback either shows the server's message or opens a dialog with the agent code the server
 * returned. The service and loading helper are set in onCreate, before the button can be tapped,
 * and are shared by these steps.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Model.Agent;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.Messagesalert;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationForm extends AppCompatActivity {

    private EditText txtNIK;
    private EditText txtNAMA;
    private EditText txtSANDI;
    private EditText txtRESANDI;
    private EditText txtNoTelp;
    private Button btnSimpan;
    /**
     * Retrofit service created once in onCreate; saveRegistration sends its request through it.
     */
    private baseService bs;
    /**
     * Shows the loading indicator while the registration request is in flight; both callbacks
     * close it.
     */
    private Messagesalert ma;
    /**
     * Builder, inflater and dialog view are reassigned on every openDialog call; they are only
     * used inside that method.
     */
    AlertDialog.Builder dialog;
    LayoutInflater inflater;
    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);
        bs = baseApi.getUrlApi(baseService.class);
        ma = new Messagesalert();
        txtNIK = (EditText) findViewById(R.id.txt_nik);
        txtNAMA = (EditText) findViewById(R.id.txt_nama);
        txtSANDI = (EditText) findViewById(R.id.password);
        txtRESANDI = (EditText) findViewById(R.id.repassword);
        txtNoTelp = (EditText) findViewById(R.id.txt_no_telp);
        btnSimpan = (Button) findViewById(R.id.btn_save_registration);
        btnSimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForm();
            }
        });
        // AllCaps upper-cases the name as it is typed, so the value read and sent later is already
        // upper case.
        txtNAMA.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Returns true when the password is shorter than 5 characters: "abcd" gives true and "abcde"
     * gives false.
     */
    private boolean isBelowMinimalLength(String sandi) {
        return sandi.length() < 5;
    }

    /**
     * Returns true when the two entries differ. The comparison is case-sensitive.
     */
    private boolean isNotSameRepassword(String sandi, String resandi) {
        return !sandi.equals(resandi);
    }

    /**
     * Every check runs even after an earlier one fails, so all field errors show at once.
     * focusView is overwritten by each failure, so focus lands on the last failing field in the
     * order NIK, name, password, repeat, phone. For example, with an empty NIK and an empty phone,
     * both fields show an error and the phone field gets focus.
     */
    private void checkForm() {
        // Reset errors.
        txtNIK.setError(null);
        txtNAMA.setError(null);
        txtSANDI.setError(null);
        txtNoTelp.setError(null);

        // Store values at the time of the registration attempt.
        String nik = txtNIK.getText().toString();
        String nama = txtNAMA.getText().toString();
        String sandi = txtSANDI.getText().toString();
        String resandi = txtRESANDI.getText().toString();
        String notelp = txtNoTelp.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid nik.
        if (TextUtils.isEmpty(nik)) {
            txtNIK.setError(getString(R.string.error_field_required));
            focusView = txtNIK;
            cancel = true;
        }

        // Check for a valid nama.
        if (TextUtils.isEmpty(nama)) {
            txtNAMA.setError(getString(R.string.error_field_required));
            focusView = txtNAMA;
            cancel = true;
        }

        // Check that a password was entered and is long enough.
        if (TextUtils.isEmpty(sandi)) {
            txtSANDI.setError(getString(R.string.error_field_required));
            focusView = txtSANDI;
            cancel = true;
        } else if (isBelowMinimalLength(sandi)) {
            txtSANDI.setError(getString(R.string.error_field_min_length));
            focusView = txtSANDI;
            cancel = true;
        }

        // This runs whatever the password checks found; an empty password with an empty repeat
        // counts as matching, so only the "required" error appears.
        if (isNotSameRepassword(sandi, resandi)) {
            txtRESANDI.setError(getString(R.string.error_field_password_not_same));
            focusView = txtRESANDI;
            cancel = true;
        }

        // Check for a valid telp.
        if (TextUtils.isEmpty(notelp)) {
            txtNoTelp.setError(getString(R.string.error_field_required));
            focusView = txtNoTelp;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't register and focus the last
            // checked form field with an error.
            focusView.requestFocus();
        } else {
            // Reached only when no check set cancel.
            saveRegistration();
        }
    }

    /**
     * The fields are read again here rather than taken from checkForm; the JSON keys are the names
     * the endpoint receives.
     */
    private void saveRegistration() {
        ma.openLoading(this);
        JsonObject param = new JsonObject();
        param.addProperty("sendNIK",txtNIK.getText().toString());
        param.addProperty("sendNama",txtNAMA.getText().toString());
        param.addProperty("sendPass",txtSANDI.getText().toString());
        param.addProperty("sendTelp",txtNoTelp.getText().toString());
        // enqueue returns at once, and the callbacks run after the request completes, so the
        // loading indicator must be closed in both.
        bs.api_registration_agent(param).enqueue(new Callback<Agent>() {
            @Override
            public void onResponse(Call<Agent> call, Response<Agent> response) {
                ma.closeLoading();
                if (response.isSuccessful()) {
                    Agent dt = response.body();
                    // Status "000" is treated as success: the returned code is shown in the
                    // dialog. Any other status shows the server's own message and leaves the form
                    // open for another try.
                    if (dt.getSts().equals("000")) {
                        openDialog(dt.getKode());
                        Toast.makeText(getApplicationContext(), getString(R.string.success_registration), Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(getApplicationContext(), dt.getMsg(), Toast.LENGTH_LONG).show();
                    }
                }else{
                    // A non-2xx reply shows only the numeric HTTP status, for example "500".
                    Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Agent> call, Throwable t) {
                ma.closeLoading();
                // Network errors or a body that cannot be converted arrive here, and the
                // Throwable's message is shown.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The positive button both dismisses the dialog and finishes this activity, returning to the
     * previous screen. Because the dialog is cancelable, back or an outside tap closes only the
     * dialog and leaves the form open.
     */
    private void openDialog(String kode){
        dialog = new AlertDialog.Builder(RegistrationForm.this);
        inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_success_registration, null);
        dialog.setView(dialogView);
        dialog.setCancelable(true);
        TextView txtKode = (TextView) dialogView.findViewById(R.id.txt_res_kode_agent);
        txtKode.setText(kode);
        dialog.setPositiveButton("SILAHKAN LOGIN", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }
}
