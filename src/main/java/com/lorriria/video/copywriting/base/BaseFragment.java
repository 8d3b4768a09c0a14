/*
 * Base for QMUI fragments. onCreateView stores the activity and context, takes the view from
 * getContentView, binds ButterKnife to it and calls init. onViewCreated calls initKotlinWidget
 * only the first time. Like the activity base, it keeps one loading dialog and one tip dialog,
 * offers opt-in EventBus registration undone in onDestroy, and routes request code 1025 to
 * turnSystemPermissionBack.
 */
package com.lorriria.video.copywriting.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {
    protected Activity mActivity;
    protected Context mContext;
    private QMUITipDialog mTipDialog, mLoadingDialog;

    protected abstract View getContentView();

    /**
     * 是否是第一次加载 view
     */
    private boolean isFirst = true;

    @Override
    protected View onCreateView() {
        mActivity = getActivity();
        mContext = getContext();
        View inflate = getContentView();
        // Binding targets the inflated root rather than the activity. It happens before init so
        // subclasses can use the bound views there.
        ButterKnife.bind(this, inflate);
        init();
        return inflate;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // init runs on every onCreateView, but initKotlinWidget runs once per fragment instance
        // even when the view is rebuilt.
        if (isFirst) {
            initKotlinWidget();
            isFirst = false;
        }
    }

    /**
     * 供kotlin项目初始化控件
     */
    protected void initKotlinWidget() {

    }

    protected void init() {

    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025：从系统权限设置页返回
        if (requestCode == 1025) {
            // Unlike the activity base there is no other branch, so other codes reach only
            // subclasses that override this method.
            turnSystemPermissionBack();
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so fragments that never called registerEventBus pass
        // straight through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Each open dialog is cancelled and its field cleared, so later hide calls do nothing.
        if (mTipDialog != null) {
            mTipDialog.cancel();
            mTipDialog = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }


    /**
     * 显示loading
     */
    protected void showLoading() {
        showLoading("");
    }

    protected void showLoading(String text) {
        hideLoading();
        // The builder takes getActivity, so these calls need the fragment to be attached to an
        // activity.
        mLoadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
        mLoadingDialog.show();
    }

    /**
     * 显示不可取消的loading
     */
    protected void showLoadingC() {
        showLoadingC("");
    }

    protected void showLoadingC(String text) {
        hideLoading();
        // create(false) gives a dialog that the back key and outside taps cannot cancel.
        mLoadingDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create(false);
        mLoadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    protected void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    /**
     * 显示失败提示
     */
    protected void showErrorTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(text).create();
        mTipDialog.show();
        // Reuses the activity base's one-second duration, so tips last the same time in both.
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    /**
     * 显示成功提示
     */
    protected void showSuccessTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(text).create();
        mTipDialog.show();
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    /**
     * 显示普通提示
     */
    protected void showNormalTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(getActivity()).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(text).create();
        mTipDialog.show();
        view.postDelayed(this::dismissTip, BaseActivity.TIP_DURATION);
    }

    /**
     * Nulls the field after dismissing, so a delayed call that finds no tip does nothing.
     */
    private void dismissTip() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = null;
    }

}
