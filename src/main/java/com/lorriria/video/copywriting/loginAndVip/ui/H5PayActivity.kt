/*
 * Shows an order's payment page in a WebView and passes the wallet's deep link to the installed
 * payment app. init checks the intent extras, sets up the WebView clients and loads the order
 * page. shouldOverrideUrlLoading routes each navigation by mPayType, either to an external app
 * through wechatPay or aliPay, or back into the WebView. Starting an app sets mShowTip, and the
 * next onResume uses it to show a dialog whose buttons both finish the activity with RESULT_OK.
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
import android.widget.Checkable
import androidx.core.content.ContextCompat
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.base.BaseActivity
import com.lorriria.video.copywriting.databinding.LoginActivityH5PayBinding
import com.lorriria.video.copywriting.util.click.lastClickTime

class H5PayActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun showIntent(context: Context?, orderUrl: String, payType: String): Intent {
            val intent = Intent(context, H5PayActivity::class.java)
            intent.putExtra("PayType", payType)
            intent.putExtra("OrderUrl", orderUrl)
            return intent
        }
    }

    private lateinit var mBinding: LoginActivityH5PayBinding
    /**
     * Set only after an external payment app has started, so the result dialog appears once, when
     * the user returns from that app.
     */
    private var mShowTip = false
    /**
     * Only the exact value "wxpay" selects the WeChat branch; any other value is handled as
     * Alipay.
     */
    private var mPayType = "wxpay"

    override fun getContentView(): View {
        mBinding = LoginActivityH5PayBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
         val orderUrl = intent.getStringExtra("OrderUrl")
        // With no order page to load, the activity closes before any view setup.
        if (orderUrl.isNullOrEmpty()) {
            finish()
            return
        }
        mPayType = intent.getStringExtra("PayType") ?: mPayType

        mBinding.topBar
            .setTitle("确认订单")
            .setTextColor(ContextCompat.getColor(mContext, R.color.black))
        val backButton = mBinding.topBar.addLeftImageButton(R.mipmap.icon_back_black, R.id.top_bar_left_image)
        // Ignore repeated clicks within 200 ms
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a second tap 150 ms after the first fails the 200 ms check and is ignored;
            // lastClickTime changes only when a tap passes.
            if (currentTimeMillis - backButton.lastClickTime > 200L || backButton is Checkable) {
                backButton.lastClickTime = currentTimeMillis
                finish()
            }
        }
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.settings.defaultTextEncodingName = "UTF-8"
        mBinding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress);
                // Pairs with the showLoading call before the first load; the spinner stays until a
                // page reports full progress.
                if (newProgress == 100) {
                    hideLoading()
                }
            }
        }
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                val strUrl = request.url.toString()
                val isWeChatPay = mPayType.equals("wxpay")
                if (isWeChatPay) {
                    if (strUrl.startsWith("weixin://")) {
                        wechatPay(strUrl)
                    } else {
                        val extraHeaders = HashMap<String, String>()
                        val referer = "https://www.pay-referer.example/"
                        extraHeaders.put("Referer", referer)
                        mBinding.webView.loadUrl(strUrl, extraHeaders)
                    }
                } else {
                    // In Alipay mode, alipays: or alipay-prefixed links open the app, and http(s)
                    // URLs reload in the WebView. Any other scheme is dropped, because the method
                    // still returns true.
                    if (strUrl.startsWith("alipays:") ||
                        strUrl.startsWith("alipay")
                    ) {
                        aliPay(strUrl)
                    } else if (strUrl.startsWith("http") ||
                        strUrl.startsWith("https")
                    ) {
                        mBinding.webView.loadUrl(strUrl)
                    }
                }
                // Returning true stops the WebView from navigating on its own, so every load goes
                // through the explicit loadUrl calls above.
                return true
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // Cancelling stops the load of any page whose certificate fails validation.
                handler?.cancel()
            }
        }

        showLoading()
        println("orderUrl=$orderUrl")
        mBinding.webView.loadUrl(orderUrl)
    }

    private fun wechatPay(strUrl: String) {
        // startActivity throws when no app handles the scheme; the catch then shows an install tip
        // and leaves mShowTip false.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(strUrl)
            mContext.startActivity(intent)
            mShowTip = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip(mBinding.topBar, "请先安装微信，再发起支付")
        }
    }

    private fun aliPay(strUrl: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(strUrl)
            mContext.startActivity(intent)
            mShowTip = true
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorTip(mBinding.topBar, "请先安装支付宝，再发起支付")
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so that later resumes don't show the dialog again.
        if (mShowTip) {
            mShowTip = false
            showTip()
        }
    }

    private fun showTip() {
        val dialog = Dialog(mContext, R.style.CustomDialog)
        // Back and outside touches can't close the dialog, so the user must press one of its two
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(R.layout.login_dialog_pay_result)
        // The paid and unpaid buttons share this listener, so the result code doesn't tell the
        // caller which one was pressed.
        val tipClickListener = View.OnClickListener { v ->
            dialog.dismiss()
            setResult(RESULT_OK)
            finish()
        }
        val qtvPaid: QMUIAlphaTextView = dialog.findViewById(R.id.qtv_paid)
        val qtvUnpaid: QMUIAlphaTextView = dialog.findViewById(R.id.qtv_unpaid)
        qtvUnpaid.setOnClickListener(tipClickListener)
        qtvPaid.setOnClickListener(tipClickListener)
        dialog.show()
    }
}
