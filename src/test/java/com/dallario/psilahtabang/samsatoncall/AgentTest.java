/*
 * Drives the splash, login, registration and home screens under Robolectric against the server
 * that DenganServer starts. Helpers build an activity, type into its fields and press its button
 * without waiting. Replies are awaited with tunggu or berikutnya, which idle the main looper where
 * Retrofit callbacks land. The tests check what the user sees (next activity, toast, dialog, field
 * error) and the session left in shared preferences.
 */
package com.dallario.psilahtabang.samsatoncall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start, log in, register and home, against the stand-in server. */
public class AgentTest extends DenganServer {

    /**
     * Returns the activity the splash screen starts. The looper is advanced 2900 ms with nothing
     * started and then 100 ms more, so the hand-off must come after 2900 ms and no later than 3000
     * ms.
     */
    private static Intent mulai() {
        Robolectric.buildActivity(splascreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splascreenTanpaSesiMembukaLogin() {
        assertEquals(LoginActivity.class.getName(), mulai().getComponent().getClassName());
    }

    @Test
    public void splascreenDenganSesiMembukaHome() {
        // The session is seeded before the splash screen is built, and it is what makes Home the
        // next screen.
        sesi("AGT0001");
        Intent next = mulai();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The intent the splash screen produced is reused, so its code extra is what HomeActivity
        // shows.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals("AGT0001", ((TextView) home.findViewById(R.id.txt_kode_agent)).getText().toString());
    }

    /**
     * Returns as soon as the button is pressed; the request has only been started, and callers
     * wait for its outcome.
     */
    private static LoginActivity login(String kode, String sandi) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.txt_kode_agent)).setText(kode);
        ((EditText) login.findViewById(R.id.password)).setText(sandi);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginMenyimpanSesiDanMembukaHome() throws Exception {
        LoginActivity login = login("AGT0001", "rahasia");
        Intent next = berikutnya();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("AGT0001", next.getStringExtra(login.getString(R.string.str_sess_id)));
        // Both keys LoginActivity writes on success are checked, and the login screen must be
        // finishing.
        assertTrue(prefs().getBoolean(login.getString(R.string.str_session_status), false));
        assertEquals("AGT0001", prefs().getString(login.getString(R.string.str_sess_id), null));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginDenganSandiSalahDitolak() throws Exception {
        LoginActivity login = login("AGT0001", "salah");
        // The rejection message arrives as a toast; the session flag stays false and the login
        // screen stays open.
        tunggu(() -> "Kode agent atau kata sandi salah".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean(login.getString(R.string.str_session_status), false));
        assertFalse(login.isFinishing());
    }

    /**
     * Fills all five registration fields and presses save; like login, it returns before any
     * reply.
     */
    private static RegistrationForm daftar(String nik, String nama, String sandi, String resandi, String telp) {
        RegistrationForm form = Robolectric.buildActivity(RegistrationForm.class).setup().get();
        ((EditText) form.findViewById(R.id.txt_nik)).setText(nik);
        ((EditText) form.findViewById(R.id.txt_nama)).setText(nama);
        ((EditText) form.findViewById(R.id.password)).setText(sandi);
        ((EditText) form.findViewById(R.id.repassword)).setText(resandi);
        ((EditText) form.findViewById(R.id.txt_no_telp)).setText(telp);
        form.findViewById(R.id.btn_save_registration).performClick();
        return form;
    }

    @Test
    public void registrasiMemberiKodeYangBisaLogin() throws Exception {
        RegistrationForm form = daftar("3374010101900002", "SITI", "sandi123", "sandi123", "0811");
        // The registration result is an AlertDialog that shows the new agent code.
        tunggu(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String kode = ((TextView) dialog.findViewById(R.id.txt_res_kode_agent)).getText().toString();
        assertEquals("AGT0002", kode);
        // Pressing the positive button should close the form; the looper is idled so any work the
        // click posted runs before isFinishing is checked.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());

        // Logging in with the code from the dialog and the chosen password shows that the new
        // agent was stored.
        login(kode, "sandi123");
        assertEquals(HomeActivity.class.getName(), berikutnya().getComponent().getClassName());
    }

    @Test
    public void registrasiNikTerdaftarDitolak() throws Exception {
        // The server rejects this NIK as already registered and shows its message as a toast.
        daftar("3374011203850001", "BUDI", "sandi123", "sandi123", "0811");
        tunggu(() -> "NIK sudah terdaftar".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registrasiMenolakIsianSalah() {
        // Validation happens before any request: an empty NIK and a four-character password each
        // get their own error.
        RegistrationForm form = daftar("", "SITI", "abcd", "abcd", "0811");
        assertEquals(form.getString(R.string.error_field_required), ((EditText) form.findViewById(R.id.txt_nik)).getError());
        assertEquals(form.getString(R.string.error_field_min_length), ((EditText) form.findViewById(R.id.password)).getError());

        // The other fields pass here, but the repeated password differs by one character, so only
        // the repeat field is marked.
        form = daftar("3374010101900002", "SITI", "sandi123", "sandi124", "0811");
        assertEquals(form.getString(R.string.error_field_password_not_same), ((EditText) form.findViewById(R.id.repassword)).getError());
        // No dialog at all, neither loading nor result, was shown, so neither attempt reached the
        // server.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
