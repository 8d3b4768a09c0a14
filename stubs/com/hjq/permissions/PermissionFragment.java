// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, PermissionFragment): headless fragment that requests the permissions (settings pages for special ones, the system dialog for the rest) and reports through the interceptor.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE_SPECIAL = 1027;
    private static final int REQUEST_CODE_RUNTIME = 1028;

    private ArrayList<String> mPermissions;
    private OnPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private boolean mStarted;
    private int mSpecialIndex;

    public static void launch(Activity activity, ArrayList<String> permissions,
                              OnPermissionInterceptor interceptor, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mPermissions == null || mInterceptor == null) {
            detach();
            return;
        }
        requestNextSpecial();
    }

    /** Special permissions one by one on their settings pages, then the rest by the system dialog. */
    private void requestNextSpecial() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        while (mSpecialIndex < mPermissions.size()) {
            String permission = mPermissions.get(mSpecialIndex++);
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)) {
                try {
                    startActivityForResult(XXPermissions.settingsIntent(activity, permission), REQUEST_CODE_SPECIAL);
                } catch (ActivityNotFoundException e) {
                    startActivityForResult(XXPermissions.appDetailsIntent(activity), REQUEST_CODE_SPECIAL);
                }
                return;
            }
        }
        requestRuntime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SPECIAL) {
            requestNextSpecial();
        }
    }

    private void requestRuntime() {
        Activity activity = getActivity();
        ArrayList<String> ask = new ArrayList<>();
        for (String permission : mPermissions) {
            if (XXPermissions.isSpecial(permission) || XXPermissions.isGranted(activity, permission)) {
                continue;
            }
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // Before Android 11: the two storage permissions.
                ask.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                ask.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                ask.add(permission);
            }
        }
        if (ask.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dispatchResult();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_CODE_RUNTIME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE_RUNTIME) {
            dispatchResult();
        }
    }

    private void dispatchResult() {
        Activity activity = getActivity();
        detach();
        if (activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (String permission : mPermissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // Special ones, and ones the system no longer asks about, need the settings page.
                if (XXPermissions.isSpecial(permission)
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        if (denied.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mPermissions, granted, true, mCallback);
        } else {
            mInterceptor.deniedPermissionRequest(activity, mPermissions, denied, doNotAskAgain, mCallback);
            if (!granted.isEmpty()) {
                mInterceptor.grantedPermissionRequest(activity, mPermissions, granted, false, mCallback);
            }
        }
        mInterceptor.finishPermissionRequest(activity, mPermissions, false, mCallback);
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
