package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity (the real AAR needs a long chain of other AARs
 * and their R classes). The program only uses android.app.Activity's own members on it.
 */
public class FragmentActivity extends Activity {
}
