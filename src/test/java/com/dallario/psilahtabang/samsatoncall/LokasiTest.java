/*
 * Walks the schedule edit form through picking a location under Robolectric. Clicking the location
 * field must start DaftarLokasi for result with request code 1. The list is then built from that
 * same intent, and its chosen row is handed back to the form as an activity result.
 */
package com.dallario.psilahtabang.samsatoncall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Picking a location for the schedule form, against the stand-in server. */
public class LokasiTest extends DenganServer {

    @Test
    public void memilihLokasiMengisiFormJadwal() throws Exception {
        sesi("AGT0001");
        Intent buka = new Intent(RuntimeEnvironment.getApplication(), Form_Ubah_Penjadwalan.class).putExtra("IDScedule", "1");
        Form_Ubah_Penjadwalan form = Robolectric.buildActivity(Form_Ubah_Penjadwalan.class, buka).setup().get();
        EditText lokasi = (EditText) form.findViewById(R.id.f_slct_lokasi);
        // The location is clicked only after the field shows text, once the form has loaded
        // schedule 1.
        tunggu(() -> lokasi.length() > 0);
        lokasi.performClick();
        ShadowActivity.IntentForResult pilih = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(1, pilih.requestCode);
        assertEquals(DaftarLokasi.class.getName(), pilih.intent.getComponent().getClassName());

        DaftarLokasi daftar = Robolectric.buildActivity(DaftarLokasi.class, pilih.intent).setup().get();
        ListView list = (ListView) daftar.findViewById(R.id.list_lokasi);
        tunggu(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Samsat Semarang II\nJl. Setiabudi No. 88, Semarang", list.getAdapter().getItem(1));
        // Position 1 is the row checked just above.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(daftar).getResultCode());

        // Separately built activities are not linked, so the list's result intent is delivered to
        // the form by hand.
        shadowOf(form).receiveResult(pilih.intent, Activity.RESULT_OK, shadowOf(daftar).getResultIntent());
        // Only the name before the row's newline ends up in the field.
        assertEquals("Samsat Semarang II", lokasi.getText().toString());
    }
}
