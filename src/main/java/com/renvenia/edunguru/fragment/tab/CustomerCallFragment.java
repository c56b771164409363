/*
 * Builds a tab that shows the support number from string resources and, when the call button is
 * tapped, hands a tel: URI with that number to the dialer. ACTION_DIAL only fills in the number,
 * so the user still places the call, and no call permission is needed.
 */
package com.renvenia.edunguru.fragment.tab;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.edunguru.R;

/**
 * The "CUSTOMER CALL" tab: shows the support number and opens the dialer with it.
 */
public class CustomerCallFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_call, container, false);
        // Final so the click listener can capture it; the same string is both shown and dialled.
        final String supportNumber = getString(R.string.support_number);
        TextView supportNumberTxt = view.findViewById(R.id.support_number_txt);
        supportNumberTxt.setText(supportNumber);
        view.findViewById(R.id.call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URI is "tel:" followed by the number, e.g. a number 12345 gives "tel:12345".
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supportNumber)));
            }
        });
        return view;
    }
}
