// Stand-in for the support library's ContextCompat (support-compat, served only as an AAR): the one
// member called, checkSelfPermission, handing on to Context.checkSelfPermission (API 23+).
package android.support.v4.content;

import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Context helpers.
 */
public final class ContextCompat {

    private ContextCompat() {
    }

    /** {@link android.content.pm.PackageManager#PERMISSION_GRANTED} if this app holds {@code permission}. */
    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return context.checkSelfPermission(permission);
    }
}
