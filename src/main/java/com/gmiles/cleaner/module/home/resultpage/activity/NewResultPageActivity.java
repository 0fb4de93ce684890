/*
 * Reads the freed byte count from the intent and shows it formatted. A tap on the float view
 * closes the page, and the scroll view gets a ResultPageScrollListener built with this activity.
 * floatView is public so other classes can reach it.
 */
package com.gmiles.cleaner.module.home.resultpage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.gmiles.cleaner.R;

import unnamed.ResultPageScrollListener;

/** Shows how much a clean freed; its float button may hide on scroll (CommonSettingConfig). */
public class NewResultPageActivity extends Activity {
    public static final String EXTRA_FREED = "freed";
    public View floatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_result);
        // A missing extra reads as 0 and is shown as zero bytes.
        long freed = getIntent().getLongExtra(EXTRA_FREED, 0);
        ((TextView) findViewById(R.id.clean_result_text)).setText(
                getString(R.string.clean_result_freed, Formatter.formatShortFileSize(this, freed)));
        floatView = findViewById(R.id.clean_result_float);
        floatView.setOnClickListener(v -> finish());
        ((NestedScrollView) findViewById(R.id.clean_result_scroll))
                .setOnScrollChangeListener(new ResultPageScrollListener(this));
    }
}
