/*
 * Shows one schedule, named by the "IDScedule" intent extra, for the agent whose id is stored in
 * shared preferences. On creation it requests the schedule and fills the date, time and location
 * views. It adds one row per plate number with its total. The edit button hands the same id to the
 * edit form. The delete button sends a "deleted" action through the save endpoint and opens the
 * schedule list when the server reports status "000".
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Model.Jadwal;
import com.dallario.psilahtabang.samsatoncall.Model.Scedule;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.Messagesalert;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class View_Jadwal_By_Id extends AppCompatActivity{
    private Button btn_ubah,btn_hapus;
    private TextView resTgl, resJam, resLoc;
    private LinearLayout parentLayout;
    private baseService bs;
    SharedPreferences spSession;
    private Messagesalert ma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__jadwal__by__id);
        // Declared final so the listeners below can capture it; it is null if the extra was not
        // supplied.
        final String getIDScedule = getIntent().getStringExtra("IDScedule");
        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), MODE_PRIVATE);
        // Agent id written to preferences at login, or null when none is stored; it is sent with
        // both the load and the delete request.
        final String id = spSession.getString(getString(R.string.str_sess_id),null);
        bs = baseApi.getUrlApi(baseService.class);
        parentLayout = (LinearLayout)findViewById(R.id.item_nopol);
        ma = new Messagesalert();

        JsonObject param = new JsonObject();
        param.addProperty("postID",getIDScedule);
        param.addProperty("postAgent",id);
        // The load is asynchronous, so the text views stay empty until the response arrives, and
        // the buttons work before then.
        bs.api_json_scedule_by_id(param).enqueue(new Callback<Jadwal>() {
            @Override
            public void onResponse(Call<Jadwal> call, Response<Jadwal> response) {
                if (response.isSuccessful()) {
                    Jadwal jadwal = response.body();
                    resTgl = (TextView)findViewById(R.id.res_tgl);
                    resTgl.setText(jadwal.getDate());

                    resJam = (TextView)findViewById(R.id.res_jam);
                    resJam.setText(jadwal.getJam());

                    resLoc = (TextView)findViewById(R.id.res_lokasi);
                    // Location name and address are shown on two lines.
                    resLoc.setText(jadwal.getNmLocation() + "\n" + jadwal.getAddr());

                    // Each row is inserted at childCount - 1, just before parentLayout's last
                    // child, so that child stays at the bottom and rows keep list order. For
                    // example, with one existing child, the first row goes in at index 0 and the
                    // second at index 1, and the existing child ends up third.
                    for (int i = 0; i < jadwal.getNopols().size(); i++) {
                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                        View addView = layoutInflater.inflate(R.layout.tr_td_dinamis_nopol, null);
                        TextView nopol = (TextView) addView.findViewById(R.id.rNopol);
                        nopol.setText(jadwal.getNopols().get(i).getNoPolisi());
                        TextView total = (TextView) addView.findViewById(R.id.rTotal);
                        total.setText(jadwal.getNopols().get(i).getTotal());
                        parentLayout.addView(addView, parentLayout.getChildCount() - 1);
                    }
                }else{
                    Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                    // Log prefix "1." marks an HTTP error reply and "2." marks a request failure,
                    // so the two cases can be told apart in the log.
                    Log.i(getString(R.string.app_name), "1. " + String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Jadwal> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                Log.i(getString(R.string.app_name), "2. " + t.getMessage());
            }
        });

        btn_ubah = (Button)findViewById(R.id.btn_ubah);
        btn_ubah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes before the edit form opens, so back from the edit form does
                // not return to this now possibly stale view.
                finish();
                final Intent intent = new Intent(getApplicationContext(), Form_Ubah_Penjadwalan.class);
                intent.putExtra("IDScedule",getIDScedule);
                startActivity(intent);
            }
        });

        btn_hapus = (Button)findViewById(R.id.btn_hapus);
        btn_hapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ma.openLoading(View_Jadwal_By_Id.this);
                JsonObject param = new JsonObject();
                param.addProperty("postID",getIDScedule);
                param.addProperty("postedBy",id);
                // Deletion goes through the same save endpoint as other schedule changes, with
                // postedAct set to "deleted" and postedBy set to the agent id.
                param.addProperty("postedAct","deleted");
                bs.api_save_scedule(param).enqueue(new Callback<Scedule>() {
                    @Override
                    public void onResponse(Call<Scedule> call, Response<Scedule> response) {
                        ma.closeLoading();
                        if (response.isSuccessful()) {
                            Scedule s = response.body();
                            // On success this screen closes and a new schedule list is started, so
                            // the list is built again without the deleted entry.
                            if (s.getSts().equals("000")) {
                                finish();
                                final Intent i = new Intent(getApplicationContext(), DaftarJadwal.class);
                                startActivity(i);
                            } else {
                                Toast.makeText(getApplicationContext(), s.getMsg(), Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                            Log.i(getString(R.string.app_name), "1. " + String.valueOf(response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<Scedule> call, Throwable t) {
                        ma.closeLoading();
                        Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
                        Log.i(getString(R.string.app_name), "2. " + t.getMessage());
                    }
                });
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Makes the action bar's up arrow act like back; returning true marks the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
