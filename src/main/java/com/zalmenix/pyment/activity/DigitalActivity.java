/*
 * Puts an AmountFragment into the activity's content area, so this screen has no layout file of
 * its own.
 */
package com.zalmenix.pyment.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalmenix.pyment.fragment.AmountFragment;

/** Shows the amount screen that the summary's pay button opens. */
public final class DigitalActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adding only on a fresh start keeps a recreated activity from stacking a second
        // AmountFragment over the one the fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new AmountFragment()).commit();
        }
    }
}
