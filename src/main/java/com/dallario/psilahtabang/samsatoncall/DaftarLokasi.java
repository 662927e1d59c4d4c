/*
 * Lets the user pick a location and hands it back to the caller as an activity result. The
 * location list is requested with an empty JSON body, and each entry in the reply becomes a
 * two-line row of name and address in a plain ArrayAdapter. A tap looks up the same position in
 * lokasiList and returns only the name. Errors show as toasts with the HTTP code or the exception
 * message.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Model.ArrLokasi;
import com.dallario.psilahtabang.samsatoncall.Model.Lokasi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Location picker: lists the server's locations and returns the chosen name in the
 * "passingLocation" extra.
 */
public class DaftarLokasi extends AppCompatActivity {

    private ListView listLokasi;
    private baseService bs;
    /**
     * Kept as a field so the click handler can map a row position back to its Lokasi. It starts
     * empty and is replaced as a whole by the list in the reply.
     */
    List<Lokasi> lokasiList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daftar_lokasi);
        bs = baseApi.getUrlApi(baseService.class);
        listLokasi = (ListView) findViewById(R.id.list_lokasi);
        // The listener can be set before any data exists; with no adapter there are no rows, so no
        // click can index the still-empty list.
        listLokasi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                result.putExtra("passingLocation", lokasiList.get(position).getLocation());
                setResult(Activity.RESULT_OK, result);
                finish();
            }
        });

        bs.api_json_lokasi(new JsonObject()).enqueue(new Callback<ArrLokasi>() {
            @Override
            public void onResponse(Call<ArrLokasi> call, Response<ArrLokasi> response) {
                if (response.isSuccessful()) {
                    // The rows are built from this same list in the same order, so a row position
                    // equals its index here.
                    lokasiList = response.body().getLocations();
                    ArrayList<String> items = new ArrayList<>();
                    for (Lokasi l : lokasiList) {
                        // Name and address are joined with a line break for display only; the
                        // result extra carries the name alone.
                        items.add(l.getLocation() + "\n" + l.getAddr());
                    }
                    listLokasi.setAdapter(new ArrayAdapter<String>(DaftarLokasi.this, android.R.layout.simple_list_item_1, items));
                } else {
                    Toast.makeText(getApplicationContext(), String.valueOf(response.code()), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ArrLokasi> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
