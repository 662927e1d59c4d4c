package com.dallario.psilahtabang.samsatoncall.ServiceAPI;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal loading dialog shown while a request runs.
 */
public class Messagesalert {

    private ProgressDialog loading;

    public void openLoading(Context context) {
        loading = ProgressDialog.show(context, null, "Mohon tunggu...", true, false);
    }

    public void closeLoading() {
        loading.dismiss();
    }
}
