/*
 * Shows a payment order page in a WebView and hands payment links to an external app. Callers
 * build the launch intent with showIntent. init closes the screen at once if no order URL arrived;
 * otherwise it configures the WebView and loads the URL behind a loading overlay. When a link
 * starting with alipays: or alipay is intercepted, aliPay launches it and sets mShowTip. The next
 * onResume then opens a non-cancelable dialog, and both of its buttons finish with RESULT_OK.
 */
package com.lorriria.video.copywriting.loginAndVip.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.ActivityPayAliBinding

class PayAliActivity : BaseActivity() {

    private lateinit var mBinding: ActivityPayAliBinding

    /**
     * Set only after the external payment intent starts; onResume uses it once so the dialog
     * appears a single time per hand-off.
     */
    private var mShowTip = false

    companion object {

        /**
         * Extra key shared by showIntent when writing the URL and init when reading it.
         */
        private const val paramsOrderUrl = "OrderUrl"

        /**
         * Returns the intent instead of starting it, so the caller decides how to launch it, for
         * example for a result.
         */
        fun showIntent(context: Context?, orderUrl: String): Intent {
            val intent = Intent(context, PayAliActivity::class.java)
            intent.putExtra(paramsOrderUrl, orderUrl)
            return intent
        }

    }

    override fun getContentView(): View {
        mBinding = ActivityPayAliBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        val orderUrl = intent.getStringExtra(paramsOrderUrl)
        // A null or empty URL ends the screen before any view is set up.
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }

        mBinding.topBar.setTitle("确认订单")

        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.defaultTextEncodingName = "UTF-8"
        mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The overlay shown before loadUrl is hidden only when progress reaches 100.
                if (newProgress == 100) {
                    hideLoading()
                }
            }
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            // Returns true for every URL, so the WebView never navigates on its own. Payment
            // schemes go to aliPay, http-prefixed URLs are loaded again through loadUrl, and any
            // other scheme is dropped.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    aliPay(url)
                } else {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        mBinding.webView.loadUrl(url)
                    }
                }
                return true
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Cancelling refuses to load a page that has a certificate error.
                handler?.cancel()
            }
        }

        showLoading()
        println("orderUrl=$orderUrl")
        mBinding.webView.loadUrl(orderUrl)
    }

    /**
     * If no app handles the URI, startActivity throws and an install tip is shown. mShowTip stays
     * false in that case, so no result dialog follows.
     */
    private fun aliPay(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            mContext.startActivity(intent)
            mShowTip = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip(mBinding.topBar, "请先安装支付宝，再发起支付")
        }
    }

    override fun onResume() {
        super.onResume()

        if (mShowTip) {
            // Cleared before showing, so later resumes don't open the dialog again.
            mShowTip = false
            showTip()
        }
    }

    /**
     * Back and outside taps cannot close the dialog. The unpaid and paid buttons share one
     * listener, so RESULT_OK does not tell the caller which button was pressed.
     */
    private fun showTip() {
        val dialog = Dialog(mContext, R.style.CustomDialog)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.dialog_pay_result)

        val onClickListener = View.OnClickListener {
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_unpaid).setOnClickListener(onClickListener)
        dialog.findViewById<QMUIAlphaTextView>(R.id.qtv_paid).setOnClickListener(onClickListener)
        dialog.show()
    }

}
