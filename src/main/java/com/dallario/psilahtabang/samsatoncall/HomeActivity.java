/*
 * Shows the agent code passed by the caller and opens DaftarJadwal when the button is pressed. The
 * code comes from the intent extra keyed by str_sess_id, not from shared preferences, so an intent
 * without it leaves the text empty.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Home screen: shows the logged-in agent code and opens the schedule list.
 */
public class HomeActivity extends AppCompatActivity {

    private TextView txtKode;
    private Button btnJadwal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        txtKode = (TextView) findViewById(R.id.txt_kode_agent);
        txtKode.setText(getIntent().getStringExtra(getString(R.string.str_sess_id)));
        btnJadwal = (Button) findViewById(R.id.btn_daftar_jadwal);
        btnJadwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is passed, because DaftarJadwal reads the agent from the session itself.
                startActivity(new Intent(HomeActivity.this, DaftarJadwal.class));
            }
        });
    }
}
