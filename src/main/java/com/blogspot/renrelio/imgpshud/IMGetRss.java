package com.blogspot.renrelio.imgpshud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Asks for a feed url for the preference key in the "id" extra. OK returns RESULT_OK with "url"
 * and the same "id"; IMSetup stores it.
 */
public class IMGetRss extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String id = getIntent().getStringExtra("id");
        final EditText urlView = new EditText(this);
        urlView.setHint("http://");
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                result.putExtra("url", urlView.getText().toString());
                result.putExtra("id", id);
                setResult(RESULT_OK, result);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(urlView);
        layout.addView(ok);
        setContentView(layout);
    }
}
