/*
 * Keeps the last summary's status and detail in one in-memory INSTANCE, read back as mode and
 * link. Nothing is persisted, so each new process starts restricted. The network check and the
 * link opener keep no state.
 */
package com.zalmenix.pyment.helper;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/** The last payment summary's status and detail; restricted until a status is saved. */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();

    private String status;
    private String detail;

    private AppSettings() {
    }

    public void saveStatus(String status) {
        this.status = status;
    }

    public void saveDetail(String detail) {
        this.detail = detail;
    }

    public String getMode() {
        return status;
    }

    public String getLink() {
        return detail;
    }

    /**
     * Only a null status counts as restricted: any saved string lifts it, and saveStatus(null)
     * brings it back.
     */
    public boolean isRestricted() {
        return status == null;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, hence the null test
        // before isConnected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void openLink(Context context, String link) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
