/*
 * Edits an existing schedule. It loads the schedule named by the "IDScedule" extra from the remote
 * API, then fills in the date, the location name and one row per plate number (region, number and
 * series) in a dynamic layout. New plates are added through a dialog that asks the API for the
 * plate's tax assessment on the chosen date. A plate can only be accepted after a successful
 * check. Saving checks the form, needs at least three plates, joins them with commas and posts
 * them with action "updated"; on status "000" it reopens the schedule view. The shared API client
 * bs is created during onCreate, before any click handler can run.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dallario.psilahtabang.samsatoncall.Model.Jadwal;
import com.dallario.psilahtabang.samsatoncall.Model.Penetapan;
import com.dallario.psilahtabang.samsatoncall.Model.Scedule;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.Messagesalert;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseApi;
import com.dallario.psilahtabang.samsatoncall.ServiceAPI.baseService;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the form state for one schedule edit; the plate rows live only as child views of
 * parentLayout and are read back from there at save time.
 */
public class Form_Ubah_Penjadwalan extends AppCompatActivity {

    EditText field_get_date;
    EditText field_get_location;
    Button btn_simpan;
    DatePickerDialog datePickerDialog;
    SharedPreferences spSession;
    TextView field_hidden_id_loc;
    /**
     * Scratch references reused by every row builder and by the save loop; after any of them runs,
     * they point at the last row touched, not at one fixed row.
     */
    EditText field_kode_wil, field_kode_angka, field_kode_seri;
    private LinearLayout parentLayout;
    private Messagesalert ma;
    /**
     * Assigned in loadDataRemoteByID, which onCreate calls synchronously, so both the save and the
     * check callbacks find it set.
     */
    private baseService bs;
    /**
     * Rebuilt from the visible rows on every save press; it is cleared first so rows from an
     * earlier attempt are never sent twice.
     */
    ArrayList<String> arrNopol = new ArrayList<>();

    /**
     * Wires the location picker and save handler, then starts the remote load; the schedule ID is
     * final so the save callback can send it and pass it on to the view screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form__ubah__penjadwalan);

        Intent getIDScedule = getIntent();
        // getStringExtra gives null when the extra is absent; Gson then stores postID as JSON null
        // rather than failing.
        final String passingIDScedule = getIDScedule.getStringExtra("IDScedule");

        ma = new Messagesalert();

        field_get_date = (EditText) findViewById(R.id.f_date_picker);
        field_get_location = (EditText) findViewById(R.id.f_slct_lokasi);
        field_get_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the value onActivityResult matches to accept the picked
                // location.
                startActivityForResult(new Intent(Form_Ubah_Penjadwalan.this, DaftarLokasi.class), 1);
            }
        });
        field_hidden_id_loc = (TextView) findViewById(R.id.htxtidloc);
        parentLayout = (LinearLayout)findViewById(R.id.column_dinamis_fields);

        btn_simpan = (Button)findViewById(R.id.btn_simpan_jadwal);
        btn_simpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Old error marks are cleared first, so only fields that are still empty on this
                // press show an error.
                field_get_date.setError(null);
                field_get_location.setError(null);
                String getDateValue = field_get_date.getText().toString();
                String getLocationValue = field_get_location.getText().toString();

                View focusView = null;
                boolean cancel = false;

                if(TextUtils.isEmpty(getDateValue)){
                    field_get_date.setError(getString(R.string.error_field_required));
                    focusView = field_get_date;
                    cancel = true;
                }

                // This check runs after the date check, so when both are empty the focus ends on
                // the location field, the last one assigned.
                if(TextUtils.isEmpty(getLocationValue)){
                    field_get_location.setError(getString(R.string.error_field_required));
                    focusView = field_get_location;
                    cancel = true;
                }

                if(cancel){
                    focusView.requestFocus();
                }else{
                    // Each row must have a region and a number; the series may be empty and is
                    // then left out of the joined plate.
                    arrNopol.clear();
                    for(int z = 0; z < parentLayout.getChildCount(); z++){
                        View setImplodeDataNopol = parentLayout.getChildAt(z);//get row layout from root parent

                        field_kode_wil = (EditText)setImplodeDataNopol.findViewById(R.id.f_wil);
                        field_kode_angka = (EditText)setImplodeDataNopol.findViewById(R.id.f_angka);
                        field_kode_seri = (EditText)setImplodeDataNopol.findViewById(R.id.f_seri);

                        // These filters are set during each save pass, so a row only gets them
                        // once a save has been tried.
                        field_kode_wil.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
                        field_kode_seri.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
                        if(field_kode_wil.getText().toString().length() == 0 || field_kode_angka.getText().toString().length() == 0){
                            if(field_kode_wil.getText().toString().length() == 0){
                                field_kode_wil.requestFocus();
                            }else if(field_kode_angka.getText().toString().length() == 0){
                                field_kode_angka.requestFocus();
                            }
                            Toast.makeText(getBaseContext(), "Penulisan No POLISI salah. \nContoh : H 123 S" , Toast.LENGTH_SHORT).show();
                            // Emptying the list on a bad row makes the size check below fail as
                            // well, so the user then sees the "at least 3 plates" message too.
                            arrNopol.clear();
                            break;
                        }else{
                            // Parts are trimmed and joined with no separator, e.g. region "H ",
                            // number "123", series "S" becomes "H123S".
                            arrNopol.add(field_kode_wil.getText().toString().trim()+""+field_kode_angka.getText().toString().trim()+""+field_kode_seri.getText().toString().trim());
                        }
                    }

                    // A bad row empties the list, so this branch needs three complete rows with
                    // none faulty before it.
                    if(arrNopol.size() >= 3){
                        StringBuilder builder = new StringBuilder();
                        for(String detail : arrNopol) {
                            builder.append(detail).append(",");
                        }
                        // Drops the trailing comma; the list has at least three entries here, so
                        // the builder is never empty. For example H123S, B45C and D9 become
                        // "H123S,B45C,D9".
                        builder.setLength(builder.length()-1);

                        RadioGroup radioGpNonDriver = (RadioGroup)findViewById(R.id.radGroup);
                        int selectedID = radioGpNonDriver.getCheckedRadioButtonId();
                        final RadioButton radioButton = (RadioButton)findViewById(selectedID);

                        /* start session */
                        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), Context.MODE_PRIVATE);
                        // With no stored session this is null, and Gson writes postedBy as JSON
                        // null.
                        String getIDSession = spSession.getString(getString(R.string.str_sess_id), null);
                        /* end session */

                        /* parsing form to json */
                        ma.openLoading(Form_Ubah_Penjadwalan.this);
                        // The loading indicator opened above is closed first in both callbacks, so
                        // it goes away on success, server error and network failure alike.
                        JsonObject jsonObject = new JsonObject();
                        jsonObject.addProperty("postID", passingIDScedule);
                        jsonObject.addProperty("postNopol", builder.toString());
                        // The date goes as the form holds it (d-M-yyyy), the location by its name.
                        jsonObject.addProperty("postTgl", getDateValue);
                        jsonObject.addProperty("postLokasi", getLocationValue);
                        jsonObject.addProperty("postedBy", getIDSession);
                        jsonObject.addProperty("postedAct","updated");

                        Log.i(getString(R.string.tag_info), jsonObject.toString());

                        bs.api_save_scedule(jsonObject)
                                .enqueue(new Callback<Scedule>() {
                                    @Override
                                    public void onResponse(Call<Scedule> call, Response<Scedule> response) {
                                        ma.closeLoading();
                                        if(response.isSuccessful()){
                                            Scedule scedule = response.body();
                                            // Only status "000" counts as saved; the form closes
                                            // and the view screen is started again with the same
                                            // ID, so it shows the updated schedule.
                                            if(scedule.getSts().equals("000")){
                                                finish();
                                                Intent recallView = new Intent(getApplicationContext(), View_Jadwal_By_Id.class);
                                                recallView.putExtra("IDScedule", passingIDScedule);
                                                startActivity(recallView);
                                                Toast.makeText(getApplicationContext(),getString(R.string.success_updated_scedule),Toast.LENGTH_LONG).show();
                                            }else{
                                                Toast.makeText(getApplicationContext(),scedule.getMsg(),Toast.LENGTH_LONG).show();
                                            }
                                        }else{
                                            // A non-2xx reply shows only the bare HTTP status
                                            // code.
                                            Toast.makeText(getApplicationContext(),String.valueOf(response.code()),Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Scedule> call, Throwable t) {
                                        ma.closeLoading();
                                        Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                                    }
                                });
                    }else{
                        Toast.makeText(getApplicationContext(),"Silahkan isikan minimal 3 No Polisi !",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Called after the listeners are set; it also creates bs, which the save and check
        // handlers depend on.
        loadDataRemoteByID(passingIDScedule);

        // add back arrow to toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Opens the plate check dialog, but only once a date is entered, because the check converts
     * that date and sends it with the plate.
     */
    public void onAddField(View v) {
        if(field_get_date.getText().toString().length() == 0){
            field_get_date.setError(getString(R.string.error_field_required));
            field_get_date.requestFocus();
            Toast.makeText(getApplicationContext(), getString(R.string.str_error_tgl_kosong), Toast.LENGTH_SHORT).show();
        }else {
            // start pop-up nopol checked
            AlertDialog.Builder builder = new AlertDialog.Builder(Form_Ubah_Penjadwalan.this);
            View mView = getLayoutInflater().inflate(R.layout.form_penetapan_by_nopol, null);
            builder.setView(mView);
            // Being cancelable means back or an outside tap closes it just as Batal does, with no
            // row added.
            builder.setCancelable(true);
            builder.setTitle("Checked Penetapan NO POLISI");

            final EditText cKdWil = (EditText)mView.findViewById(R.id.c_wil);
            final EditText cKdAngka = (EditText)mView.findViewById(R.id.c_angka);
            final EditText cKdSeri = (EditText)mView.findViewById(R.id.c_seri);
            final Button btnCheck = (Button)mView.findViewById(R.id.btnChecked);

            final TextView r_pkb_pokok = (TextView)mView.findViewById(R.id.pokok_pkb);
            final TextView r_pkb_denda = (TextView)mView.findViewById(R.id.denda_pkb);
            final TextView r_jml_pkb = (TextView)mView.findViewById(R.id.jml_pkb);
            final TextView r_pkb_pokok_th_ll_1 = (TextView)mView.findViewById(R.id.pokok_pkb_th_ll_1);
            final TextView r_pkb_denda_th_ll_1 = (TextView)mView.findViewById(R.id.denda_pkb_th_ll_1);
            final TextView r_jml_pkb_th_ll_1 = (TextView)mView.findViewById(R.id.jml_pkb_th_ll_1);
            final TextView r_pkb_pokok_th_ll_2 = (TextView)mView.findViewById(R.id.pokok_pkb_th_ll_2);
            final TextView r_pkb_denda_th_ll_2 = (TextView)mView.findViewById(R.id.denda_pkb_th_ll_2);
            final TextView r_jml_pkb_th_ll_2 = (TextView)mView.findViewById(R.id.jml_pkb_th_ll_2);
            final TextView r_pkb_pokok_th_ll_3 = (TextView)mView.findViewById(R.id.pokok_pkb_th_ll_3);
            final TextView r_pkb_denda_th_ll_3 = (TextView)mView.findViewById(R.id.denda_pkb_th_ll_3);
            final TextView r_jml_pkb_th_ll_3 = (TextView)mView.findViewById(R.id.jml_pkb_th_ll_3);
            final TextView r_pkb_pokok_th_ll_4 = (TextView)mView.findViewById(R.id.pokok_pkb_th_ll_4);
            final TextView r_pkb_denda_th_ll_4 = (TextView)mView.findViewById(R.id.denda_pkb_th_ll_4);
            final TextView r_jml_pkb_th_ll_4 = (TextView)mView.findViewById(R.id.jml_pkb_th_ll_4);
            final TextView r_pkb_pokok_th_ll_5 = (TextView)mView.findViewById(R.id.pokok_pkb_th_ll_5);
            final TextView r_pkb_denda_th_ll_5 = (TextView)mView.findViewById(R.id.denda_pkb_th_ll_5);
            final TextView r_jml_pkb_th_ll_5 = (TextView)mView.findViewById(R.id.jml_pkb_th_ll_5);
            final TextView r_tot_pkb_pokok = (TextView)mView.findViewById(R.id.tot_pokok_pkb);
            final TextView r_tot_pkb_denda = (TextView)mView.findViewById(R.id.tot_denda_pkb);
            final TextView r_tot_jml_pkb = (TextView)mView.findViewById(R.id.tot_jml_pkb);

            final TextView r_jr_pokok = (TextView)mView.findViewById(R.id.pokok_jr);
            final TextView r_jr_denda = (TextView)mView.findViewById(R.id.denda_jr);
            final TextView r_jml_jr = (TextView)mView.findViewById(R.id.jml_jr);
            final TextView r_jr_pokok_th_ll_1 = (TextView)mView.findViewById(R.id.pokok_jr_th_ll_1);
            final TextView r_jr_denda_th_ll_1 = (TextView)mView.findViewById(R.id.denda_jr_th_ll_1);
            final TextView r_jml_jr_th_ll_1 = (TextView)mView.findViewById(R.id.jml_jr_th_ll_1);
            final TextView r_jr_pokok_th_ll_2 = (TextView)mView.findViewById(R.id.pokok_jr_th_ll_2);
            final TextView r_jr_denda_th_ll_2 = (TextView)mView.findViewById(R.id.denda_jr_th_ll_2);
            final TextView r_jml_jr_th_ll_2 = (TextView)mView.findViewById(R.id.jml_jr_th_ll_2);
            final TextView r_jr_pokok_th_ll_3 = (TextView)mView.findViewById(R.id.pokok_jr_th_ll_3);
            final TextView r_jr_denda_th_ll_3 = (TextView)mView.findViewById(R.id.denda_jr_th_ll_3);
            final TextView r_jml_jr_th_ll_3 = (TextView)mView.findViewById(R.id.jml_jr_th_ll_3);
            final TextView r_jr_pokok_th_ll_4 = (TextView)mView.findViewById(R.id.pokok_jr_th_ll_4);
            final TextView r_jr_denda_th_ll_4 = (TextView)mView.findViewById(R.id.denda_jr_th_ll_4);
            final TextView r_jml_jr_th_ll_4 = (TextView)mView.findViewById(R.id.jml_jr_th_ll_4);
            final TextView r_jr_pokok_th_ll_5 = (TextView)mView.findViewById(R.id.pokok_jr_th_ll_5);
            final TextView r_jr_denda_th_ll_5 = (TextView)mView.findViewById(R.id.denda_jr_th_ll_5);
            final TextView r_jml_jr_th_ll_5 = (TextView)mView.findViewById(R.id.jml_jr_th_ll_5);
            final TextView r_tot_jr_pokok = (TextView)mView.findViewById(R.id.tot_pokok_jr);
            final TextView r_tot_jr_denda = (TextView)mView.findViewById(R.id.tot_denda_jr);
            final TextView r_tot_jml_jr = (TextView)mView.findViewById(R.id.tot_jml_jr);

            final TextView r_tot_pokok = (TextView)mView.findViewById(R.id.tot_pokok);
            final TextView r_tot_denda = (TextView)mView.findViewById(R.id.tot_denda);
            final TextView r_tot_jml = (TextView)mView.findViewById(R.id.tot_jml_keseluruhan);

            Button btnBatal = (Button)mView.findViewById(R.id.btn_batal);

            final Button btnUlangi = (Button)mView.findViewById(R.id.btn_ulangi);
            btnUlangi.setEnabled(false);

            final Button btnSetuju = (Button)mView.findViewById(R.id.btn_setuju);
            btnSetuju.setEnabled(false);

            final AlertDialog dialog = builder.create();
            dialog.show();

            btnBatal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnUlangi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cKdAngka.setEnabled(true);
                    cKdWil.setEnabled(true);
                    cKdSeri.setEnabled(true);
                    btnUlangi.setEnabled(false);
                    btnSetuju.setEnabled(false);
                }
            });

            // The inputs are locked after a successful check, so the copied text is exactly the
            // plate that was checked; trimming happens later at save.
            btnSetuju.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LayoutInflater ly = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View addView = ly.inflate(R.layout.field_nopol_dinamis, null);

                    field_kode_wil = (EditText)addView.findViewById(R.id.f_wil);
                    field_kode_wil.setText(cKdWil.getText().toString());

                    field_kode_angka = (EditText)addView.findViewById(R.id.f_angka);
                    field_kode_angka.setText(cKdAngka.getText().toString());

                    field_kode_seri = (EditText)addView.findViewById(R.id.f_seri);
                    field_kode_seri.setText(cKdSeri.getText().toString());

                    // Inserting at count minus one keeps the layout's last existing child last;
                    // with no children the index is -1, which ViewGroup treats as append.
                    parentLayout.addView(addView, parentLayout.getChildCount() - 1);

                    dialog.dismiss();
                }
            });

            btnCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ma.openLoading(Form_Ubah_Penjadwalan.this);

                    // parsing json
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("na", cKdWil.getText().toString());
                    jsonObject.addProperty("nb", cKdAngka.getText().toString());
                    jsonObject.addProperty("nc", cKdSeri.getText().toString());
                    // Unlike save, the check sends the date as yyyy-MM-dd; if the field does not
                    // parse as d-M-yyyy the converter returns null and tgl goes as JSON null.
                    jsonObject.addProperty("tgl", formatDDMMYYYY(field_get_date.getText().toString()));

                    Log.i(getString(R.string.tag_info), jsonObject.toString());

                    bs.api_penetapan(jsonObject).enqueue(new Callback<Penetapan>() {
                        @Override
                        public void onResponse(Call<Penetapan> call, Response<Penetapan> response) {
                            ma.closeLoading();
                            if (response.isSuccessful()){
                                Penetapan penetapan = response.body();
                                // On any status other than "000" the inputs stay editable and
                                // Setuju stays disabled, so the plate cannot be added.
                                if(penetapan.getSts().equals("000")){
                                    // The lock and button changes happen before any amount is
                                    // parsed, so they are in place even if a later parseInt
                                    // throws.
                                    cKdAngka.setEnabled(false);
                                    cKdWil.setEnabled(false);
                                    cKdSeri.setEnabled(false);
                                    btnUlangi.setEnabled(true);
                                    btnSetuju.setEnabled(true);

                                    // Indonesian grouping uses dots, e.g. 1500000 is shown as
                                    // "1.500.000".
                                    NumberFormat format = NumberFormat.getNumberInstance(new Locale("in", "ID"));

                                    // start R PKB
                                    r_pkb_pokok.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())));
                                    r_pkb_denda.setText(format.format(Integer.parseInt(penetapan.getPkbDenda())));
                                    // Each row total is its base plus its fine, e.g. 200000 and
                                    // 50000 give "250.000".
                                    r_jml_pkb.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())+Integer.parseInt(penetapan.getPkbDenda())));

                                    // The five ThLalu groups repeat the current-year row with the
                                    // same base, fine and sum layout, one group per index from 1
                                    // to 5.
                                    r_pkb_pokok_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu1())));
                                    r_pkb_denda_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getPkbDendaThLalu1())));
                                    r_jml_pkb_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu1())+Integer.parseInt(penetapan.getPkbDendaThLalu1())));

                                    r_pkb_pokok_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu2())));
                                    r_pkb_denda_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getPkbDendaThLalu2())));
                                    r_jml_pkb_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu2())+Integer.parseInt(penetapan.getPkbDendaThLalu2())));

                                    r_pkb_pokok_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu3())));
                                    r_pkb_denda_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getPkbDendaThLalu3())));
                                    r_jml_pkb_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu3())+Integer.parseInt(penetapan.getPkbDendaThLalu3())));

                                    r_pkb_pokok_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu4())));
                                    r_pkb_denda_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getPkbDendaThLalu4())));
                                    r_jml_pkb_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu4())+Integer.parseInt(penetapan.getPkbDendaThLalu4())));

                                    r_pkb_pokok_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu5())));
                                    r_pkb_denda_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getPkbDendaThLalu5())));
                                    r_jml_pkb_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getPkbPokokThLalu5())+Integer.parseInt(penetapan.getPkbDendaThLalu5())));

                                    // Column totals add the current year and all five ThLalu
                                    // values; the sums use int arithmetic, so a total above
                                    // Integer.MAX_VALUE wraps to a negative number.
                                    r_tot_pkb_pokok.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())+Integer.parseInt(penetapan.getPkbPokokThLalu1())+Integer.parseInt(penetapan.getPkbPokokThLalu2())+Integer.parseInt(penetapan.getPkbPokokThLalu3())+Integer.parseInt(penetapan.getPkbPokokThLalu4())+Integer.parseInt(penetapan.getPkbPokokThLalu5())));
                                    r_tot_pkb_denda.setText(format.format(Integer.parseInt(penetapan.getPkbDenda())+Integer.parseInt(penetapan.getPkbDendaThLalu1())+Integer.parseInt(penetapan.getPkbDendaThLalu2())+Integer.parseInt(penetapan.getPkbDendaThLalu3())+Integer.parseInt(penetapan.getPkbDendaThLalu4())+Integer.parseInt(penetapan.getPkbDendaThLalu5())));
                                    // The grand PKB total is the base column plus the fine column,
                                    // the twelve values added again rather than reusing the two
                                    // totals above.
                                    r_tot_jml_pkb.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())+Integer.parseInt(penetapan.getPkbPokokThLalu1())+Integer.parseInt(penetapan.getPkbPokokThLalu2())+Integer.parseInt(penetapan.getPkbPokokThLalu3())+Integer.parseInt(penetapan.getPkbPokokThLalu4())+Integer.parseInt(penetapan.getPkbPokokThLalu5())+Integer.parseInt(penetapan.getPkbDenda())+Integer.parseInt(penetapan.getPkbDendaThLalu1())+Integer.parseInt(penetapan.getPkbDendaThLalu2())+Integer.parseInt(penetapan.getPkbDendaThLalu3())+Integer.parseInt(penetapan.getPkbDendaThLalu4())+Integer.parseInt(penetapan.getPkbDendaThLalu5())));
                                    // end R PKB

                                    // start R JR
                                    r_jr_pokok.setText(format.format(Integer.parseInt(penetapan.getJrPokok())));
                                    r_jr_denda.setText(format.format(Integer.parseInt(penetapan.getJrDenda())));
                                    r_jml_jr.setText(format.format(Integer.parseInt(penetapan.getJrPokok())+Integer.parseInt(penetapan.getJrDenda())));

                                    r_jr_pokok_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu1())));
                                    r_jr_denda_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getJrDendaThLalu1())));
                                    r_jml_jr_th_ll_1.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu1())+Integer.parseInt(penetapan.getJrDendaThLalu1())));

                                    r_jr_pokok_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu2())));
                                    r_jr_denda_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getJrDendaThLalu2())));
                                    r_jml_jr_th_ll_2.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu2())+Integer.parseInt(penetapan.getJrDendaThLalu2())));

                                    r_jr_pokok_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu3())));
                                    r_jr_denda_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getJrDendaThLalu3())));
                                    r_jml_jr_th_ll_3.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu3())+Integer.parseInt(penetapan.getJrDendaThLalu3())));

                                    r_jr_pokok_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu4())));
                                    r_jr_denda_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getJrDendaThLalu4())));
                                    r_jml_jr_th_ll_4.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu4())+Integer.parseInt(penetapan.getJrDendaThLalu4())));

                                    r_jr_pokok_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu5())));
                                    r_jr_denda_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getJrDendaThLalu5())));
                                    r_jml_jr_th_ll_5.setText(format.format(Integer.parseInt(penetapan.getJrPokokThLalu5())+Integer.parseInt(penetapan.getJrDendaThLalu5())));

                                    r_tot_jr_pokok.setText(format.format(Integer.parseInt(penetapan.getJrPokok())+Integer.parseInt(penetapan.getJrPokokThLalu1())+Integer.parseInt(penetapan.getJrPokokThLalu2())+Integer.parseInt(penetapan.getJrPokokThLalu3())+Integer.parseInt(penetapan.getJrPokokThLalu4())+Integer.parseInt(penetapan.getJrPokokThLalu5())));
                                    r_tot_jr_denda.setText(format.format(Integer.parseInt(penetapan.getJrDenda())+Integer.parseInt(penetapan.getJrDendaThLalu1())+Integer.parseInt(penetapan.getJrDendaThLalu2())+Integer.parseInt(penetapan.getJrDendaThLalu3())+Integer.parseInt(penetapan.getJrDendaThLalu4())+Integer.parseInt(penetapan.getJrDendaThLalu5())));
                                    r_tot_jml_jr.setText(format.format(Integer.parseInt(penetapan.getJrPokok())+Integer.parseInt(penetapan.getJrPokokThLalu1())+Integer.parseInt(penetapan.getJrPokokThLalu2())+Integer.parseInt(penetapan.getJrPokokThLalu3())+Integer.parseInt(penetapan.getJrPokokThLalu4())+Integer.parseInt(penetapan.getJrPokokThLalu5())+Integer.parseInt(penetapan.getJrDenda())+Integer.parseInt(penetapan.getJrDendaThLalu1())+Integer.parseInt(penetapan.getJrDendaThLalu2())+Integer.parseInt(penetapan.getJrDendaThLalu3())+Integer.parseInt(penetapan.getJrDendaThLalu4())+Integer.parseInt(penetapan.getJrDendaThLalu5())));
                                    // end R JR

                                    // start R Sub Total
                                    r_tot_pokok.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())+Integer.parseInt(penetapan.getPkbPokokThLalu1())+Integer.parseInt(penetapan.getPkbPokokThLalu2())+Integer.parseInt(penetapan.getPkbPokokThLalu3())+Integer.parseInt(penetapan.getPkbPokokThLalu4())+Integer.parseInt(penetapan.getPkbPokokThLalu5())+Integer.parseInt(penetapan.getJrPokok())+Integer.parseInt(penetapan.getJrPokokThLalu1())+Integer.parseInt(penetapan.getJrPokokThLalu2())+Integer.parseInt(penetapan.getJrPokokThLalu3())+Integer.parseInt(penetapan.getJrPokokThLalu4())+Integer.parseInt(penetapan.getJrPokokThLalu5())));
                                    r_tot_denda.setText(format.format(Integer.parseInt(penetapan.getPkbDenda())+Integer.parseInt(penetapan.getPkbDendaThLalu1())+Integer.parseInt(penetapan.getPkbDendaThLalu2())+Integer.parseInt(penetapan.getPkbDendaThLalu3())+Integer.parseInt(penetapan.getPkbDendaThLalu4())+Integer.parseInt(penetapan.getPkbDendaThLalu5())+Integer.parseInt(penetapan.getJrDenda())+Integer.parseInt(penetapan.getJrDendaThLalu1())+Integer.parseInt(penetapan.getJrDendaThLalu2())+Integer.parseInt(penetapan.getJrDendaThLalu3())+Integer.parseInt(penetapan.getJrDendaThLalu4())+Integer.parseInt(penetapan.getJrDendaThLalu5())));
                                    r_tot_jml.setText(format.format(Integer.parseInt(penetapan.getPkbPokok())+Integer.parseInt(penetapan.getPkbPokokThLalu1())+Integer.parseInt(penetapan.getPkbPokokThLalu2())+Integer.parseInt(penetapan.getPkbPokokThLalu3())+Integer.parseInt(penetapan.getPkbPokokThLalu4())+Integer.parseInt(penetapan.getPkbPokokThLalu5())+Integer.parseInt(penetapan.getPkbDenda())+Integer.parseInt(penetapan.getPkbDendaThLalu1())+Integer.parseInt(penetapan.getPkbDendaThLalu2())+Integer.parseInt(penetapan.getPkbDendaThLalu3())+Integer.parseInt(penetapan.getPkbDendaThLalu4())+Integer.parseInt(penetapan.getPkbDendaThLalu5())+Integer.parseInt(penetapan.getJrPokok())+Integer.parseInt(penetapan.getJrPokokThLalu1())+Integer.parseInt(penetapan.getJrPokokThLalu2())+Integer.parseInt(penetapan.getJrPokokThLalu3())+Integer.parseInt(penetapan.getJrPokokThLalu4())+Integer.parseInt(penetapan.getJrPokokThLalu5())+Integer.parseInt(penetapan.getJrDenda())+Integer.parseInt(penetapan.getJrDendaThLalu1())+Integer.parseInt(penetapan.getJrDendaThLalu2())+Integer.parseInt(penetapan.getJrDendaThLalu3())+Integer.parseInt(penetapan.getJrDendaThLalu4())+Integer.parseInt(penetapan.getJrDendaThLalu5())));
                                    // end R Sub Total
                                }else{
                                    // The server's own message is shown when the status is not
                                    // "000".
                                    Toast.makeText(getApplicationContext(),penetapan.getMsg(),Toast.LENGTH_LONG).show();
                                }
                            }else {
                                Toast.makeText(getApplicationContext(),String.valueOf(response.code()),Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<Penetapan> call, Throwable t) {
                            ma.closeLoading();
                            Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
            // end pop-up nopol checked
        }
    }

    /**
     * Removes the view that directly contains the clicked view, so the delete control must sit
     * directly inside its row; the row then no longer counts at save.
     */
    public void onDelete(View v) {
        parentLayout.removeView((View) v.getParent());
    }

    /**
     * Accepts only request code 1 with RESULT_OK; a cancelled pick leaves the location field as it
     * was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                // Only the location name is put into the form, and that name is what save sends as
                // postLokasi.
                String result = data.getStringExtra("passingLocation");
                field_get_location.setText(result);
            }
        }
    }

    /**
     * Creates the API client and loads the schedule with the session ID as agent. Rows from the
     * response are added next to any children already present, and no loading indicator is shown.
     */
    private void loadDataRemoteByID(final String id){
        /* start session */
        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), Context.MODE_PRIVATE);
        String getIDSession = spSession.getString(getString(R.string.str_sess_id), null);
        /* end session */

        bs = baseApi.getUrlApi(baseService.class);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("postID", id);
        jsonObject.addProperty("postAgent", getIDSession);
        bs.api_json_edit_scedule_by_id(jsonObject).enqueue(new Callback<Jadwal>() {
            @Override
            public void onResponse(Call<Jadwal> call, Response<Jadwal> response) {
                if(response.isSuccessful()){
                    Jadwal jadwal = response.body();
                    field_get_date.setText(jadwal.getDate());
                    field_get_location.setText(jadwal.getNmLocation());

                    //get/up data for nopol
                    for(int i = 0; i < jadwal.getNopols().size(); i++){
                        LayoutInflater ly = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View addView = ly.inflate(R.layout.field_nopol_dinamis, null);

                        field_kode_wil = (EditText)addView.findViewById(R.id.f_wil);
                        field_kode_wil.setText(jadwal.getNopols().get(i).getWil());

                        field_kode_angka = (EditText)addView.findViewById(R.id.f_angka);
                        field_kode_angka.setText(jadwal.getNopols().get(i).getAngka());

                        field_kode_seri = (EditText)addView.findViewById(R.id.f_seri);
                        field_kode_seri.setText(jadwal.getNopols().get(i).getSeri());

                        parentLayout.addView(addView, parentLayout.getChildCount() - 1);
                    }
                }else{
                    Toast.makeText(getApplicationContext(),String.valueOf(response.code()),Toast.LENGTH_LONG).show();
                    // The "1." and "2." prefixes tell an HTTP error apart from a network failure
                    // in the log.
                    Log.i(getString(R.string.app_name),"1. "+String.valueOf(response.code()));
                }
            }

            @Override
            public void onFailure(Call<Jadwal> call, Throwable t) {
                Toast.makeText(getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();
                Log.i(getString(R.string.app_name),"2. "+t.getMessage());
            }
        });
    }

    /**
     * Parses with pattern d-M-yyyy and returns yyyy-MM-dd, e.g. day 5, month 3 comes out as
     * yyyy-03-05. On unparsable input the exception is only printed and null is returned.
     */
    public  String formatDDMMYYYY(String tanggal) {
        DateFormat formatDate, formatDateTime;
        // SimpleDateFormat is lenient by default, so out-of-range parts roll over: day 32 of month
        // 1 becomes the 1st of month 2.
        formatDate = new SimpleDateFormat("d-M-yyyy");
        Date date = null;
        try {
            date = formatDate.parse(tanggal);
        } catch (ParseException e) {
            // After a parse failure date stays null, and the null check below turns that into a
            // null result instead of a format call on null.
            e.printStackTrace();
        }
        // The output pattern pads with zeros, so single-digit input days and months come out as
        // two digits.
        formatDateTime = new SimpleDateFormat("yyyy-MM-dd");
        String dateTime = date == null ? null : formatDateTime.format(date);

        return dateTime;
    }

    /**
     * The toolbar's up arrow, enabled at the end of onCreate, acts the same as the back button;
     * returning true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
