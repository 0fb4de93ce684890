/*
 * Builds the list of launchable apps other than this one, each picked by default. On the button's
 * tap it asks the system to kill the background processes of every still-picked package, then
 * shows how many it asked for. The adapter holds the same BoostAppInfo objects that boost reads,
 * so CheckBox changes reach boost through their checked flags.
 */
package com.gmiles.cleaner.module.home.boost;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.boost.adapter.QuickenAdapter;
import com.gmiles.cleaner.module.home.boost.data.BoostAppInfo;

import java.util.ArrayList;
import java.util.List;

/** Lists the launchable installed apps; the button stops the background processes of the picked ones. */
public class BoostActivity extends Activity {
    public QuickenAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_activity_boost);
        PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<BoostAppInfo> apps = new ArrayList<>();
        // An app with several launcher activities appears once per activity, so its row and its
        // kill call can repeat.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            // Skips this app's own package, so boost never targets itself.
            if (!pkg.equals(getPackageName())) {
                apps.add(new BoostAppInfo(String.valueOf(info.loadLabel(pm)), pkg));
            }
        }
        adapter = new QuickenAdapter(apps);
        ((ListView) findViewById(R.id.clean_list)).setAdapter(adapter);
        findViewById(R.id.clean_boost_action).setOnClickListener(v -> boost());
    }

    private void boost() {
        ActivityManager am = getSystemService(ActivityManager.class);
        int count = 0;
        // count counts requests, not processes actually stopped, since killBackgroundProcesses
        // returns nothing.
        for (BoostAppInfo app : adapter.getData()) {
            if (app.isChecked()) {
                am.killBackgroundProcesses(app.packageName);
                count++;
            }
        }
        Toast.makeText(this, getString(R.string.clean_boost_done, count), Toast.LENGTH_SHORT).show();
    }
}
