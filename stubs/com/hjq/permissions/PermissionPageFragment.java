// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, PermissionPageFragment): headless fragment that opens a permission settings page and reports the state on return.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionPageFragment extends Fragment {

    private static final int REQUEST_CODE = 1026;

    private List<String> mPermissions;
    private OnPermissionPageCallback mCallback;
    private boolean mStarted;

    static void launch(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionPageFragment fragment = new PermissionPageFragment();
        fragment.mPermissions = new ArrayList<>(permissions);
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
        if (mPermissions == null) {
            detach();
            return;
        }
        Activity activity = getActivity();
        String permission = mPermissions.isEmpty() ? "" : mPermissions.get(0);
        for (String p : mPermissions) {
            if (!XXPermissions.isGranted(activity, p)) {
                permission = p;
                break;
            }
        }
        try {
            startActivityForResult(XXPermissions.settingsIntent(activity, permission), REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            startActivityForResult(XXPermissions.appDetailsIntent(activity), REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Activity activity = getActivity();
        OnPermissionPageCallback callback = mCallback;
        detach();
        if (activity == null || callback == null) {
            return;
        }
        if (XXPermissions.isGranted(activity, mPermissions)) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
