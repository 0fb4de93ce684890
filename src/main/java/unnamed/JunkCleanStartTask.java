/*
 * Decides what the junk-scan finish view does next: first use, access granted or access denied. It
 * reads a first-use flag and compares the app's stored SD root path with the view's. On Android 11
 * and later it also requires both all-files access and a persisted tree-URI grant for the primary
 * Android/data directory. Each path ends in exactly one call on the finish view.
 */
package unnamed;

import android.content.UriPermission;
import android.os.Build;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.gmiles.base.CommonApp;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkScanFinishView;

import java.util.List;

/**
 * 垃圾扫描完成后的处理任务
 * * 根据首次使用状态和存储访问权限决定后续操作
 */
public final class JunkCleanStartTask implements Runnable {
    public final NewJunkScanFinishView scanFinishView;
    public final NewJunkCleanActivity activity;

    public JunkCleanStartTask(NewJunkScanFinishView view, NewJunkCleanActivity act) {
        this.scanFinishView = view;
        this.activity = act;
    }

    @Override
    public void run() {
        NewJunkScanFinishView finishView = this.scanFinishView;
        NewJunkCleanActivity currentActivity = this.activity;

        // A missing preference defaults to true, so a fresh install takes the first-use branch.
        boolean isFirst = PrefsStore.getBoolean("FIRST_USE_JUNK_CLEAN", true);
        if (!isFirst) {
            String sdRootPositionPath = CommonApp.Companion.getInstance().getSdRootPositionPath();
            // A differing SD root path denies access before any permission check.
            if (!ObjectsEqualUtil.areEqual(sdRootPositionPath, finishView.sdRootPositionPath)) {
                finishView.onAccessDenied();
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // 检查是否已持久化 Android/data 目录的访问授权
                    boolean hasPermission = true;
                    // Always true here because of the outer check, so the loop below decides
                    // hasPermission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        String uriStr = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";
                        NullChecks.concat("开始请求Data目录访问权限==", JSON.toJSONString(currentActivity.getContentResolver().getPersistedUriPermissions()));
                        List<UriPermission> uris = currentActivity.getContentResolver().getPersistedUriPermissions();

                        hasPermission = false;
                        // A grant counts only on an exact string match with the tree URI, so a
                        // grant for a parent or child tree does not match.
                        for (UriPermission uriPermission : uris) {
                            if (NullChecks.areEqual(uriPermission.getUri().toString(), uriStr)) {
                                hasPermission = true;
                                break;
                            }
                        }
                    }

                    if (hasPermission) {
                        finishView.onAccessGranted(currentActivity);
                        return;
                    }
                }
                // Reached when all-files access is missing or the Android/data grant was not
                // found.
                finishView.onAccessDenied();
            } else {
                // Below Android 11, access is granted without any permission check.
                finishView.onAccessGranted(currentActivity);
            }
        } else {
            finishView.onFirstUse();
        }
    }
}
