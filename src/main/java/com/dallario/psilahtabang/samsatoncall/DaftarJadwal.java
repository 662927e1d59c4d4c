/*
 * Fetches the schedules of the agent stored in the session and shows them in a vertical
 * RecyclerView. The agent id is read from the shared preferences that LoginActivity fills and
 * posted as "postAgent" to the schedule-list endpoint. The parsed list goes to the adapter when
 * the reply arrives on the main thread. An HTTP error shows its status code in a toast, and a
 * network failure shows the exception message.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Adapter.ListJadwalAdapterRV;
import com.dallario.psilahtabang.samsatoncall.Model.Jadwal;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the schedules of the logged-in agent. A tap on a row opens its detail.
 */
public class DaftarJadwal extends AppCompatActivity {

    private RecyclerView rvJadwal;
    private ListJadwalAdapterRV adapter;
    private baseService bs;
    SharedPreferences spSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_jadwal);
        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), MODE_PRIVATE);
        // Null when no session has been stored; the request is still sent with that value.
        String id = spSession.getString(getString(R.string.str_sess_id), null);
        bs = baseApi.getUrlApi(baseService.class);

        rvJadwal = (RecyclerView) findViewById(R.id.rv_jadwal);
        rvJadwal.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no list so the view can be attached before the reply arrives;
        // setJadwalList fills it later.
        adapter = new ListJadwalAdapterRV(getApplicationContext(), null);
        rvJadwal.setAdapter(adapter);

        JsonObject param = new JsonObject();
        param.addProperty("postAgent", id);
        bs.api_json_scedule(param).enqueue(new Callback<List<Jadwal>>() {
            @Override
            public void onResponse(Call<List<Jadwal>> call, Response<List<Jadwal>> response) {
                if (response.isSuccessful()) {
                    // This runs on the main thread because baseApi posts Retrofit callbacks there,
                    // so the adapter can be changed directly.
                    adapter.setJadwalList(response.body());
                } else {
                    // A 404 reply, for example, shows the text "404".
                    Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<List<Jadwal>> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
