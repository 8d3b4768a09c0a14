/*
 * Starts the app from behind the system splash screen, holding the splash up until a coroutine
 * step has finished and then moving on to LauncherActivity, first running the privacy check if one
 * is needed. Two flags, both written on the main thread, connect the steps: mKeepOnAtomicBool
 * feeds the splash keep condition, and mOver lets onResume know that it may run checkFirst.
 * Because the coroutine may finish before or after the page is resumed, checkFirst can be reached
 * from either path. setContentViewBefore has to run before init, because init reads mSplashScreen.
 */
package com.lorriria.video.copywriting.activity

import android.view.LayoutInflater
import android.view.View

import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider
import androidx.lifecycle.Lifecycle

import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityStartBinding
import com.lorriria.video.copywriting.view.PrivacyDialog
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.jetbrains.anko.startActivity

class StartActivity : BaseActivity() {

    /**
     * Becomes true once the coroutine step is done; until then onResume skips the privacy check.
     */
    private var mOver = false

    /**
     * Starts true so the splash stays up, and is cleared once by compareAndSet.
     */
    private val mKeepOnAtomicBool = AtomicBoolean(true)

    private lateinit var mSplashScreen: SplashScreen

    private lateinit var mCoroutineScope: CoroutineScope

    override fun setContentViewBefore() {
        super.setContentViewBefore()
        // The splash has to be installed before the content view is set, and init relies on it
        // being assigned here.
        mSplashScreen = installSplashScreen()
    }

    override fun getContentView(): View {
        val binding = ActivityStartBinding.inflate(LayoutInflater.from(mContext))
        return binding.root
    }

    override fun init() {
        // Keep the splash screen visible until the background work has finished
        mSplashScreen.setKeepOnScreenCondition { mKeepOnAtomicBool.get() }

        // The Job makes the whole scope cancellable from onDestroy.
        mCoroutineScope = CoroutineScope(Job() + Dispatchers.Main)
        mCoroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                mOver = true
                mKeepOnAtomicBool.compareAndSet(true, false)
                // onResume may have run before mOver was set; then nothing else starts the check.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) checkFirst()
            }
        }
    }

    /**
     * Every call shown here passes no provider, so each remove call is skipped by the safe call.
     */
    private fun checkFirst(splashScreenViewProvider: SplashScreenViewProvider? = null) {
        // When showPrivacy returns false, the launcher is opened directly; otherwise the user's
        // choice in the listener decides what happens next.
        if (!PrivacyDialog.showPrivacy(this, object : PrivacyDialog.OnClickBottomListener {
                    override fun onPositiveClick(dialog: PrivacyDialog) {
                        dialog.dismiss()
                        splashScreenViewProvider?.remove()
                        turnLauncher()
                    }

                    // Declining closes the start page without reporting a policy grant or opening
                    // the launcher.
                    override fun onNegtiveClick() {
                        splashScreenViewProvider?.remove()
                        finish()
                    }
                })) {
            splashScreenViewProvider?.remove()
            turnLauncher()
        }
    }

    internal fun turnLauncher() {
        // Consent is reported before leaving, on both the accept path and the no-dialog path.
        UMConfigure.submitPolicyGrantResult(App.getContext(), true)
        startActivity<LauncherActivity>()
        finish()
        // Zero animations make the hand-off from splash to launcher show no transition.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        if (mOver) {
            checkFirst()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the coroutine if the page is destroyed before it finishes, so it cannot touch a
        // finished activity.
        mCoroutineScope.cancel()
    }


}
