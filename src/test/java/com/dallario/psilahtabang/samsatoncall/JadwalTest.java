/*
 * Tests the schedule screens with agent AGT0001 logged in through the session set in masuk. Each
 * test builds an activity, acts on its views and waits for replies with tunggu or berikutnya.
 * Results are checked against the screens and also against the server's own data, read by calling
 * server.handle directly without HTTP. The edit-form tests use helpers that open the form, find
 * its plate rows and add button, and fill the plate-check dialog.
 */
package com.dallario.psilahtabang.samsatoncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** List, view, delete and edit of schedules, with the penetapan check, against the stand-in server. */
public class JadwalTest extends DenganServer {

    @Before
    public void masuk() {
        sesi("AGT0001");
    }

    private static String teks(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The schedule id goes in the "IDScedule" extra, the same key a tapped list row puts on the
     * detail intent.
     */
    private static Intent denganId(Class<?> cls, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("IDScedule", id);
    }

    /**
     * Reads one schedule for AGT0001 straight from the server's handler, the same data the screens
     * fetch, so expected values are not copied into the test.
     */
    private JsonObject jadwalServer(String id) {
        JsonObject in = new JsonObject();
        in.addProperty("postID", id);
        in.addProperty("postAgent", "AGT0001");
        return server.handle("api_json_scedule_by_id", in).getAsJsonObject();
    }

    /**
     * A TreeSet, so plate order does not matter and duplicates collapse.
     */
    private Set<String> platServer(String id) {
        Set<String> plat = new TreeSet<>();
        for (JsonElement n : jadwalServer(id).getAsJsonArray("nopols")) {
            plat.add(n.getAsJsonObject().get("no_polisi").getAsString());
        }
        return plat;
    }

    @Test
    public void daftarMenampilkanJadwalAgentDanMembukaDetail() throws Exception {
        // No intent extra is given, because DaftarJadwal reads the agent from the session.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btn_daftar_jadwal).performClick();
        DaftarJadwal daftar = Robolectric.buildActivity(DaftarJadwal.class, berikutnya()).setup().get();
        final RecyclerView rv = (RecyclerView) daftar.findViewById(R.id.rv_jadwal);
        // Waiting on the child count waits for the reply to reach the adapter; two rows are
        // expected for AGT0001.
        tunggu(() -> rv.getChildCount() == 2);
        View baris = rv.getChildAt(0);
        assertEquals("1", teks(baris, R.id.r_i_id));
        assertEquals("2027-01-20", teks(baris, R.id.r_i_tgl));
        assertEquals("Samsat Semarang I", teks(baris, R.id.r_i_lok));
        assertEquals("3", teks(baris, R.id.r_i_obyk));
        // The total is compared with the server's value rather than a fixed number.
        assertEquals(jadwalServer("1").get("total").getAsString(), teks(baris, R.id.r_i_total));

        // Tapping the row's ll_item opens the detail screen with that row's id.
        baris.findViewById(R.id.ll_item).performClick();
        Intent next = berikutnya();
        assertEquals(View_Jadwal_By_Id.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("IDScedule"));
    }

    @Test
    public void detailMenampilkanJadwalDanPlat() throws Exception {
        View_Jadwal_By_Id detail = Robolectric.buildActivity(View_Jadwal_By_Id.class, denganId(View_Jadwal_By_Id.class, "1")).setup().get();
        final ViewGroup rows = (ViewGroup) detail.findViewById(R.id.item_nopol);
        // Three plate rows plus one more view without an rNopol field, which is checked below.
        tunggu(() -> rows.getChildCount() == 4);
        // The detail screen shows the server's yyyy-MM-dd date as is, unlike the edit form.
        assertEquals("2027-01-20", teks(detail.getWindow().getDecorView(), R.id.res_tgl));
        assertEquals("09:00", teks(detail.getWindow().getDecorView(), R.id.res_jam));
        assertEquals("Samsat Semarang I\nJl. Madukoro Blok AA-BB, Semarang", teks(detail.getWindow().getDecorView(), R.id.res_lokasi));
        List<String> tampil = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            tampil.add(teks(rows.getChildAt(i), R.id.rNopol) + "=" + teks(rows.getChildAt(i), R.id.rTotal));
        }
        List<String> harap = new ArrayList<>();
        for (JsonElement n : jadwalServer("1").getAsJsonArray("nopols")) {
            harap.add(n.getAsJsonObject().get("no_polisi").getAsString() + "=" + n.getAsJsonObject().get("total").getAsString());
        }
        assertNull(rows.getChildAt(3).findViewById(R.id.rNopol));
        // Lists are compared, so the rows must follow the server's nopols order.
        assertEquals(harap, tampil);
    }

    @Test
    public void detailJadwalAgentLainMenampilkanKodeHttp() throws Exception {
        // Replaces the session from @Before with another agent, whose request for schedule 1 gets
        // HTTP 404, shown as a toast.
        sesi("AGT0009");
        Robolectric.buildActivity(View_Jadwal_By_Id.class, denganId(View_Jadwal_By_Id.class, "1")).setup();
        tunggu(() -> "404".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void hapusMenghapusDiServerDanMembukaDaftar() throws Exception {
        View_Jadwal_By_Id detail = Robolectric.buildActivity(View_Jadwal_By_Id.class, denganId(View_Jadwal_By_Id.class, "2")).setup().get();
        // No confirmation is pressed; the test expects DaftarJadwal to start right after the
        // delete.
        detail.findViewById(R.id.btn_hapus).performClick();
        assertEquals(DaftarJadwal.class.getName(), berikutnya().getComponent().getClassName());
        JsonObject in = new JsonObject();
        in.addProperty("postAgent", "AGT0001");
        // After the delete, only schedule 1 remains for AGT0001.
        JsonArray sisa = server.handle("api_json_scedule", in).getAsJsonArray();
        assertEquals(1, sisa.size());
        assertEquals("1", sisa.get(0).getAsJsonObject().get("id_scedule").getAsString());
    }

    private static Form_Ubah_Penjadwalan ubah(String id) throws Exception {
        Form_Ubah_Penjadwalan form = Robolectric.buildActivity(Form_Ubah_Penjadwalan.class, denganId(Form_Ubah_Penjadwalan.class, id)).setup().get();
        // The form is ready once the three stored plates are shown as rows.
        tunggu(() -> baris(form).getChildCount() == 3);
        return form;
    }

    private static ViewGroup baris(Form_Ubah_Penjadwalan form) {
        return (ViewGroup) form.findViewById(R.id.column_dinamis_fields);
    }

    /** Clicks the form's "add plate" button, the one after the plate rows. */
    private static AlertDialog tambah(Form_Ubah_Penjadwalan form) {
        // The add button is found as the sibling right after the plate-row container, not by id.
        ViewGroup induk = (ViewGroup) baris(form).getParent();
        induk.getChildAt(induk.indexOfChild(baris(form)) + 1).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void ubahMemuatJadwalDanMenyimpan() throws Exception {
        Form_Ubah_Penjadwalan form = ubah("1");
        // The form shows dates as d-M-yyyy without padding; the server's 2027-01-20, for example,
        // appears as 20-1-2027.
        assertEquals("20-1-2027", ((EditText) form.findViewById(R.id.f_date_picker)).getText().toString());
        assertEquals("Samsat Semarang I", ((EditText) form.findViewById(R.id.f_slct_lokasi)).getText().toString());
        EditText angka = (EditText) baris(form).getChildAt(0).findViewById(R.id.f_angka);
        String lama = angka.getText().toString();
        // Row 0 gets number 3456 and series "gh" and keeps its region field.
        angka.setText("3456");
        ((EditText) baris(form).getChildAt(0).findViewById(R.id.f_seri)).setText("gh");
        ((EditText) form.findViewById(R.id.f_date_picker)).setText("5-2-2027");
        ((EditText) form.findViewById(R.id.f_slct_lokasi)).setText("Samsat Semarang II");

        form.findViewById(R.id.btn_simpan_jadwal).performClick();
        Intent next = berikutnya();
        assertEquals(View_Jadwal_By_Id.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("IDScedule"));
        Set<String> plat = platServer("1");
        // The test expects the plate to be saved as "H 3456 GH", with the series upper-cased and
        // the parts joined by spaces.
        assertTrue(plat.contains("H 3456 GH"));
        // The old number is gone and the count is still three, so the edit replaced the plate
        // rather than adding one.
        assertFalse(plat.toString().contains(lama));
        assertEquals(3, plat.size());
        // The form date 5-2-2027 is stored as 2027-02-05.
        assertEquals("2027-02-05", jadwalServer("1").get("tgl_scedule").getAsString());
        assertEquals("Samsat Semarang II", jadwalServer("1").get("nm_location").getAsString());
    }

    @Test
    public void ubahMenolakIsianTidakLengkap() throws Exception {
        Form_Ubah_Penjadwalan form = ubah("1");
        ((EditText) baris(form).getChildAt(1).findViewById(R.id.f_angka)).setText("");
        form.findViewById(R.id.btn_simpan_jadwal).performClick();
        assertEquals("Silahkan isikan minimal 3 No Polisi !", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.showedToast("Penulisan No POLISI salah. \nContoh : H 123 S"));

        ((ViewGroup) baris(form).getChildAt(1)).getChildAt(3).performClick();
        assertEquals(2, baris(form).getChildCount());
        form.findViewById(R.id.btn_simpan_jadwal).performClick();
        assertEquals("Silahkan isikan minimal 3 No Polisi !", ShadowToast.getTextOfLatestToast());

        EditText tgl = (EditText) form.findViewById(R.id.f_date_picker);
        EditText lokasi = (EditText) form.findViewById(R.id.f_slct_lokasi);
        tgl.setText("");
        lokasi.setText("");
        form.findViewById(R.id.btn_simpan_jadwal).performClick();
        assertEquals(form.getString(R.string.error_field_required), tgl.getError());
        assertEquals(form.getString(R.string.error_field_required), lokasi.getError());
        // None of the rejected saves opened another screen or changed the server's three plates.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(3, platServer("1").size());
    }

    /**
     * Opens the add dialog, types region, number and series, and presses the check button; the
     * caller waits for the result.
     */
    private static AlertDialog cek(Form_Ubah_Penjadwalan form, String wil, String angka, String seri) {
        AlertDialog dialog = tambah(form);
        ((EditText) dialog.findViewById(R.id.c_wil)).setText(wil);
        ((EditText) dialog.findViewById(R.id.c_angka)).setText(angka);
        ((EditText) dialog.findViewById(R.id.c_seri)).setText(seri);
        dialog.findViewById(R.id.btnChecked).performClick();
        return dialog;
    }

    @Test
    public void cekPenetapanMenampilkanTunggakanDanSetujuMenambahPlat() throws Exception {
        // Schedule 2 starts with three plates, so an approved plate makes four.
        Form_Ubah_Penjadwalan form = ubah("2");
        AlertDialog dialog = cek(form, "H", "9012", "EF");
        // Setuju becomes enabled only once a check result is shown.
        tunggu(() -> dialog.findViewById(R.id.btn_setuju).isEnabled());
        // At 5-2-2027 the plate due on 2024-05-02 is 2 years in arrears; denda 2% a started month, at most 24.
        View v = dialog.getWindow().getDecorView();
        // Amounts are shown with a dot as the thousands separator, as in 1.008.000.
        assertEquals("420.000", teks(v, R.id.denda_pkb));
        assertEquals("924.000", teks(v, R.id.denda_pkb_th_ll_1));
        assertEquals("1.008.000", teks(v, R.id.denda_pkb_th_ll_2));
        assertEquals("0", teks(v, R.id.jml_pkb_th_ll_3));
        assertEquals("211.640", teks(v, R.id.jml_jr_th_ll_2));
        assertEquals("8.652.000", teks(v, R.id.tot_jml_pkb));
        assertEquals("9.241.160", teks(v, R.id.tot_jml_keseluruhan));
        // The plate fields are locked while a result is shown.
        assertFalse(dialog.findViewById(R.id.c_angka).isEnabled());

        // Ulangi unlocks the fields and disables Setuju until a new check succeeds.
        dialog.findViewById(R.id.btn_ulangi).performClick();
        assertTrue(dialog.findViewById(R.id.c_angka).isEnabled());
        assertFalse(dialog.findViewById(R.id.btn_setuju).isEnabled());
        dialog.findViewById(R.id.btnChecked).performClick();
        tunggu(() -> dialog.findViewById(R.id.btn_setuju).isEnabled());
        // Setuju closes the dialog and adds the checked plate as a fourth row; it reaches the
        // server only with the later save.
        dialog.findViewById(R.id.btn_setuju).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(4, baris(form).getChildCount());

        form.findViewById(R.id.btn_simpan_jadwal).performClick();
        berikutnya();
        assertTrue(platServer("2").contains("H 9012 EF"));
        assertEquals(4, platServer("2").size());
    }

    @Test
    public void cekPenetapanPlatTidakDikenalMenampilkanPesan() throws Exception {
        AlertDialog dialog = cek(ubah("1"), "B", "1", "XX");
        tunggu(() -> "No Polisi tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        // With no result, Setuju stays disabled and the fields stay editable; Batal closes the
        // dialog.
        assertFalse(dialog.findViewById(R.id.btn_setuju).isEnabled());
        assertTrue(dialog.findViewById(R.id.c_angka).isEnabled());
        dialog.findViewById(R.id.btn_batal).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tambahPlatTanpaTanggalDitolak() throws Exception {
        Form_Ubah_Penjadwalan form = ubah("1");
        ((EditText) form.findViewById(R.id.f_date_picker)).setText("");
        // Remembered so an unchanged latest dialog after the click proves the add dialog never
        // opened.
        Dialog sebelum = ShadowDialog.getLatestDialog();
        tambah(form);
        assertEquals(sebelum, ShadowDialog.getLatestDialog());
        // With no date, the form shows both a toast and a required-field error on the date.
        assertEquals(form.getString(R.string.str_error_tgl_kosong), ShadowToast.getTextOfLatestToast());
        assertEquals(form.getString(R.string.error_field_required), ((EditText) form.findViewById(R.id.f_date_picker)).getError());
    }

    @Test
    public void formatDDMMYYYYMengubahTanggal() throws Exception {
        Form_Ubah_Penjadwalan form = ubah("1");
        // Day and month are zero-padded and reordered to yyyy-MM-dd, while a slash-separated date
        // gives null.
        assertEquals("2027-03-05", form.formatDDMMYYYY("5-3-2027"));
        assertNull(form.formatDDMMYYYY("20/1/2027"));
    }
}
