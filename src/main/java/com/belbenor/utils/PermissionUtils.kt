/*
 * Three Activity extensions that ask for camera, storage, or both through PermissionX, and run a
 * callback once every permission asked for is granted. Each builds the same chain: a reason dialog
 * for denials that can still be prompted, a settings dialog for permanent denials, then a request.
 * The request's result either invokes the callback or restarts the same extension. The receiver
 * must be a FragmentActivity.
 */
package com.belbenor.utils

import android.Manifest
import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.belbenor.R
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam
import com.permissionx.guolindev.callback.ForwardToSettingsCallback

fun Activity.checkForCameraPermission(allPermissionGranted: () -> Unit) {
    // The cast throws ClassCastException when the receiver is a plain Activity, so callers need a
    // FragmentActivity subclass such as AppCompatActivity.
    PermissionX.init(this as FragmentActivity)
        .permissions(
            Manifest.permission.CAMERA
        )
        .onExplainRequestReason(ExplainReasonCallbackWithBeforeParam { scope, deniedList, beforeRequest ->
            val message = resources.getString(R.string.bg_changer_needs_following_permissions_to_continue)
            val str_allow = resources.getString(R.string.allow)
            val str_deny = resources.getString(R.string.deny)
            // Lists the permissions in deniedList that can still be prompted; the allow label asks
            // again, while the deny label ends this round with allGranted false.
            scope.showRequestReasonDialog(deniedList, message,  str_allow, str_deny
            )
        })
        .onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
            val message = resources.getString(R.string.please_allow_following_permissions_in_settings)
            val str_allow = resources.getString(R.string.allow)
            // Reached for permissions the user denied permanently; only an allow button is
            // offered, and it leads to the app's settings screen.
            scope.showForwardToSettingsDialog(
                deniedList,
                message, str_allow
            )
        })
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // The callback runs only on this path, so it never fires while any requested
                // permission is missing.
                allPermissionGranted.invoke()
            } else {
                // Any denial restarts the whole flow with the same callback, so the user is asked
                // again until every permission is granted.
                checkForCameraPermission(allPermissionGranted)
            }
        }
}

fun Activity.checkForStorageCameraPermission(allPermissionGranted: () -> Unit) {
    // Same flow as the camera check, but all three permissions must be granted before the callback
    // runs; granting only CAMERA still goes to the retry branch.
    PermissionX.init(this as FragmentActivity)
        .permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )
        .onExplainRequestReason(ExplainReasonCallbackWithBeforeParam { scope, deniedList, beforeRequest ->
            val message = resources.getString(R.string.bg_changer_needs_following_permissions_to_continue)
            val str_allow = resources.getString(R.string.allow)
            val str_deny = resources.getString(R.string.deny)
            scope.showRequestReasonDialog(deniedList, message,  str_allow, str_deny
            )
        })
        .onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
            val message = resources.getString(R.string.please_allow_following_permissions_in_settings)
            val str_allow = resources.getString(R.string.allow)
            scope.showForwardToSettingsDialog(
                deniedList,
                message, str_allow
            )
        })
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                allPermissionGranted.invoke()
            } else {
                // Retries with the full list of three, not only the entries in deniedList.
                checkForStorageCameraPermission(allPermissionGranted)
            }
        }
}


fun Activity.checkForStoragePermission(allPermissionGranted: () -> Unit) {
    // Storage-only variant; both WRITE and READ are required, so granting READ alone still counts
    // as a denial.
    PermissionX.init(this as FragmentActivity)
        .permissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        .onExplainRequestReason(ExplainReasonCallbackWithBeforeParam { scope, deniedList, beforeRequest ->
            val message = resources.getString(R.string.bg_changer_needs_following_permissions_to_continue)
            val str_allow = resources.getString(R.string.allow)
            val str_deny = resources.getString(R.string.deny)
            scope.showRequestReasonDialog(deniedList, message,  str_allow, str_deny
            )
        })
        .onForwardToSettings(ForwardToSettingsCallback { scope, deniedList ->
            val message = resources.getString(R.string.please_allow_following_permissions_in_settings)
            val str_allow = resources.getString(R.string.allow)
            scope.showForwardToSettingsDialog(
                deniedList,
                message, str_allow
            )
        })
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                allPermissionGranted.invoke()
            } else {
                // Retries the same two permissions; the loop ends only when both are granted.
                checkForStoragePermission(allPermissionGranted)
            }
        }
}
