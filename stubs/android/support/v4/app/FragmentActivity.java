package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentActivity, which ACRA 4.9.2 (not jetified) names:
 * its CrashReportDialog extends this class, and ACRA.init loads it.
 */
public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
