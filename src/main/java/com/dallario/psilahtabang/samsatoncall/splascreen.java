/*
 * Shows the splash layout for three seconds, then opens HomeActivity if the stored session flag is
 * true or LoginActivity otherwise. In both cases it passes the stored agent id as an extra. The
 * handler's pending task is cancelled in onDestroy.
 */
package com.dallario.psilahtabang.samsatoncall;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class splascreen extends AppCompatActivity {

    SharedPreferences spSession;
    /**
     * The preference read defaults to false, so when no login has been saved the splash goes to
     * the login screen.
     */
    Boolean session = false;
    String id;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splascreen);
        spSession = getSharedPreferences(getString(R.string.my_shared_preferences), MODE_PRIVATE);
        session = spSession.getBoolean(getString(R.string.str_session_status), false);
        id = spSession.getString(getString(R.string.str_sess_id),null);
        // The flag and id are read before posting, so the choice uses the preferences as they were
        // when the splash started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (session) {
                    final Intent intent = new Intent(splascreen.this, HomeActivity.class);
                    intent.putExtra(getString(R.string.str_sess_id),id);
                    // Finishing before starting the next screen takes the splash off the back
                    // stack, so back from that screen does not return here.
                    finish();
                    startActivity(intent);
                }
                else {
                    final Intent intent = new Intent(splascreen.this, LoginActivity.class);
                    intent.putExtra(getString(R.string.str_sess_id),id);
                    finish();
                    startActivity(intent);
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // Closing the splash (e.g. with back) during the wait cancels the pending screen change.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
