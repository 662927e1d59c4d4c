/*
 * Base class for the app tests. Before each test it starts a SamsatServer and points the
 * "samsat.url" property at its port; baseApi reads that property whenever a service is built, so
 * activities created afterwards talk to this server. The server is stopped after each test. The
 * static helpers wait on the main looper, fetch the next started activity and read or seed the
 * session.
 */
package com.dallario.psilahtabang.samsatoncall;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import stub.SamsatServer;

/** Starts the stand-in server from stubs/data.json for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class DenganServer {

    protected SamsatServer server;

    @Before
    public void mulaiServer() throws Exception {
        server = new SamsatServer("stubs/data.json", 0);
        System.setProperty("samsat.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void hentikanServer() {
        server.stop();
    }

    /** Runs the main looper until the check holds, for at most 10 s. */
    protected static void tunggu(Callable<Boolean> cek) throws Exception {
        // The 10 s limit is wall-clock time; the check runs first, so a condition that already
        // holds returns at once.
        long batas = System.currentTimeMillis() + 10000;
        while (!cek.call()) {
            if (System.currentTimeMillis() > batas) {
                fail("waktu habis");
            }
            Thread.sleep(20);
            // Retrofit replies are posted to the main looper by baseApi, and idling it runs them.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the next activity the app starts. */
    protected static Intent berikutnya() throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the one found
        // for the caller.
        tunggu(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static SharedPreferences prefs() {
        Context c = RuntimeEnvironment.getApplication();
        return c.getSharedPreferences(c.getString(R.string.my_shared_preferences), Context.MODE_PRIVATE);
    }

    protected static void sesi(String kode) {
        Context c = RuntimeEnvironment.getApplication();
        // Writes the same two keys LoginActivity stores on success; commit makes them readable at
        // once.
        prefs().edit().putBoolean(c.getString(R.string.str_session_status), true)
                .putString(c.getString(R.string.str_sess_id), kode).commit();
    }
}
