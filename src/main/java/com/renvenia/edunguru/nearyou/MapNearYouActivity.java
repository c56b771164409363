package com.renvenia.edunguru.nearyou;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Friends near the user (extras "username", "lat", "lang"); for now it shows the user and position as text.
 */
public class MapNearYouActivity extends AppCompatActivity {

    public String username, lat, lang;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        username = getIntent().getStringExtra("username");
        lat = getIntent().getStringExtra("lat");
        lang = getIntent().getStringExtra("lang");
        TextView textView = new TextView(this);
        textView.setText(username + "\n" + lat + "," + lang);
        setContentView(textView);
    }
}
