/*
 * Base for screens. onCreate sets the status-bar text shade, stores itself as context, and plays
 * the enter animation. It then runs setContentViewBefore, sets the view from getContentView, binds
 * ButterKnife and calls init, in that order. At most one loading dialog and one short tip dialog
 * are kept, each replacing the previous one. EventBus registration is opt-in through
 * registerEventBus and is undone in onDestroy.
 */
package com.lorriria.video.copywriting.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.lorriria.video.copywriting.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends QMUIActivity {

    /**
     * Milliseconds a tip stays up before its queued dismiss runs: 1000 ms, or one second.
     */
    public static final int TIP_DURATION = 1000;

    public Context mContext;
    protected BaseActivity mActivity;
    /**
     * Each field holds the dialog currently shown, or null once it is dismissed.
     */
    private QMUITipDialog mTipDialog, mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        mContext = this;
        mActivity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        setContentViewBefore();
        // getContentView must return the view to show. ButterKnife binds after it so the bound
        // fields find their views, and init runs last so subclasses can use those fields.
        setContentView(getContentView());
        ButterKnife.bind(this);
        init();
    }


    /**
     * setContentView之前操作,可用于设置页面转场动画等
     */
    protected void setContentViewBefore() {

    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1025：从系统权限设置页返回
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }else{
            // Every code except 1025 lands here, so subclasses handle their own results by
            // overriding doOnActivityResult rather than onActivityResult.
            doOnActivityResult(requestCode, resultCode, data);
        }
    }

    protected void doOnActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("BaseActivity-doOnActivityResult：requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
    }

    protected void registerEventBus() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering only when registered covers screens that never called registerEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Dialogs are closed here too, so none outlive the closing screen.
        dismissTip();
        hideLoading();
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finish so it replaces the default transition.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    protected abstract View getContentView();

    /**
     * 是否状态栏文字颜色为黑
     *
     * @return 颜色深浅状态栏图标及文字颜色
     */
    protected boolean isStatusTextBlack() {
        return true;
    }

    protected void init() {

    }


    /**
     * 显示loading
     */
    protected void showLoading() {
        showLoading("");
    }

    protected void showLoading(String text) {
        // Any loading dialog already shown is closed first, keeping a single one.
        hideLoading();
        mLoadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create();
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
        // create(false) builds a dialog that the back key and outside taps cannot cancel.
        mLoadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(text).create(false);
        mLoadingDialog.show();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        // Clearing the field makes a second call do nothing.
        mLoadingDialog = null;
    }

    /**
     * 显示失败提示
     */
    public void showErrorTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL).setTipWord(text).create();
        mTipDialog.show();
        // Dismissal is queued on the given view to run TIP_DURATION later. The same applies to all
        // three tip kinds.
        view.postDelayed(this::dismissTip, TIP_DURATION);
    }

    /**
     * 显示成功提示
     */
    protected void showSuccessTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS).setTipWord(text).create();
        mTipDialog.show();
        view.postDelayed(this::dismissTip, TIP_DURATION);
    }

    /**
     * 显示普通提示
     */
    protected void showNormalTip(View view, String text) {
        dismissTip();
        mTipDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO).setTipWord(text).create();
        mTipDialog.show();
        view.postDelayed(this::dismissTip, TIP_DURATION);
    }

    /**
     * Shared by all three tip methods. It nulls the field, so a call that finds no tip does
     * nothing.
     */
    private void dismissTip() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
        mTipDialog = null;
    }

}
