/*
 * A purchase bar view that inflates its own layout, shows a price and an optional struck-through
 * original price, and makes a purchase depend on the user agreeing to a protocol. The selected
 * state of buyNow serves as the agreement flag. Tapping the leading span of its text toggles that
 * flag. A click on openVip opens PayWayDialog directly when the flag is set, or otherwise first
 * shows BuyProtocolTipDialog, whose doBuy sets the flag and then opens PayWayDialog. The chosen
 * pay way goes to the listener registered through setVipPayListener.
 */
package com.lorriria.video.copywriting.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.activity.PrivacyActivity
import com.lorriria.video.copywriting.dialog.BuyProtocolTipDialog
import com.lorriria.video.copywriting.dialog.PayWayDialog
import com.lorriria.video.copywriting.util.SpanUtils
import com.lorriria.video.copywriting.util.click.NoFastClickUtils
import com.lorriria.video.copywriting.util.click.lastClickTime

class SavePayView : FrameLayout {
    lateinit var buyNow: TextView
    private lateinit var mTextPrice: TextView
    private lateinit var mTextCoupon: TextView
    private var mVipPayListener: VipPayListener? = null
    private var mType = 0

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
        init()
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SaveVipView)
        // Index 0 is the first attribute declared in the SaveVipView styleable, and passing mType
        // as the default keeps 0 when the attribute is absent.
        mType = ta.getInt(0, mType)
        // The TypedArray must be recycled only after every read from it.
        ta.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(attrs)
        init()
    }

    private fun init() {
        initVipPay()
    }

    private fun initVipPay() {
        // Because attachToRoot is true, the layout's children are added under this FrameLayout,
        // which is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_save_vip_pay, this, true)
        buyNow = findViewById(R.id.buyNow)
        mTextPrice = findViewById(R.id.tvPrice)
        mTextCoupon = findViewById(R.id.tvOriginPrice)
        // This must run after buyNow is assigned, since it writes buyNow's text.
        setProtocolStyle()
        val openVip = findViewById<ConstraintLayout>(R.id.openVip)
        openVip.setOnClickListener {
            // Ignore repeated clicks within 200 ms
            val currentTimeMillis = System.currentTimeMillis()
            // For example, clicks at 1000 ms and 1150 ms are 150 ms apart, so the second is
            // ignored, while Checkable views skip this window.
            if (currentTimeMillis - it.lastClickTime > 200 || it is Checkable) {
                it.lastClickTime = currentTimeMillis
                // This is a second throttle, and it must also pass before anything opens.
                if (NoFastClickUtils.isFastClick()) return@setOnClickListener
                if (buyNow.isSelected) {
                    showPayDialog()
                } else {
                    BuyProtocolTipDialog.showDialog(context, object : BuyProtocolTipDialog.TipListener {
                        override fun doBuy() {
                            // Setting the agreement here means later clicks skip the tip dialog.
                            buyNow.isSelected = true
                            showPayDialog()
                        }
                    })
                }
            }
        }
    }

    fun showPayDialog() {
        PayWayDialog(context) {
            // If no listener has been set, the selection triggers no call.
            mVipPayListener?.onPay(it)
        }.show()
    }


    fun setPriceText(priceText: String) {
        mTextPrice.text = priceText
    }

    fun setOriginPriceData(originPrice: String) {
        // An empty price hides the view; a price such as "99" is shown with the prefix and struck
        // through.
        if (!TextUtils.isEmpty(originPrice)) {
            mTextCoupon.text = "原价¥$originPrice"
            mTextCoupon.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gray_95
                )
            )
            // Using OR keeps the flags already set while adding strike-through.
            mTextCoupon.paintFlags = mTextCoupon.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mTextCoupon.visibility = VISIBLE
        } else {
            mTextCoupon.visibility = GONE
        }
    }


    fun setVipPayListener(listener: VipPayListener) {
        mVipPayListener = listener
    }

    interface VipPayListener {
        fun onPay(payWay: String?)
    }

    private fun setProtocolStyle() {
        val spanUtils = SpanUtils()
        spanUtils.append("我已阅读并同意")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The agreement flag that openVip's click checks is toggled here.
                    buyNow.isSelected = !buyNow.isSelected
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.gray_95)
                }
            }).append("《购买协议》").setForegroundColor(Color.parseColor("#0B0B0B"))
            .setClickSpan(object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = (Color.parseColor("#0B0B0B"))
                    ds.isUnderlineText = false
                }

                override fun onClick(widget: View) {
                    PrivacyActivity.showRule(context, PrivacyActivity.VIPRULE)
                }
            })
        buyNow.text = spanUtils.create()
        // Without LinkMovementMethod, the ClickableSpan onClick handlers would never fire.
        buyNow.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops a colored background from showing when a span is pressed.
        buyNow.highlightColor = Color.TRANSPARENT
    }

}
