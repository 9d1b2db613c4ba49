/*
 * Opens the support address from string resources as a mailto: URI through ACTION_SENDTO. Opens
 * the info page URL through ACTION_VIEW.
 */
package com.app.calendar.ui.helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nerenaapps.au.calendar.R;

public final class LinksHelper {

    private LinksHelper() {
    }

    public static void openSupport(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email))));
    }

    public static void openInfo(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.info_url))));
    }
}
