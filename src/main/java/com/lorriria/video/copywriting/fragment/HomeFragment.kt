/*
 * Builds a home screen of image tiles, each of which opens another screen when tapped. The
 * fragment inflates its binding in getContentView and styles the top bar in initKotlinWidget. It
 * then registers itself as the single click listener for all eight tiles. Because initKotlinWidget
 * reads mBinding, it depends on getContentView having assigned it first.
 */
package com.lorriria.video.copywriting.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import com.lorriria.video.copywriting.activity.ExtractVideoActivity
import com.lorriria.video.copywriting.activity.PickerVideoActivity
import com.lorriria.video.copywriting.activity.TeleprompterActivity
import com.lorriria.video.copywriting.activity.TxtAudioActivity
import com.lorriria.video.copywriting.activity.TxtImageActivity
import com.lorriria.video.copywriting.activity.TxtLinkActivity
import com.lorriria.video.copywriting.activity.TxtVideoActivity
import com.lorriria.video.copywriting.base.BaseFragment
import com.lorriria.video.copywriting.databinding.FragmentHomeBinding

import org.jetbrains.anko.support.v4.startActivity

class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Lateinit, so any read before getContentView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentHomeBinding

    override fun getContentView(): View {
        mBinding = FragmentHomeBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun initKotlinWidget() {
        mBinding.topBar.setTitle("首页")
        mBinding.topBar.setTitleGravity(Gravity.START)
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        // Every tile shares this one listener, so onClick has to tell the tiles apart by view;
        // only the tiles registered here ever reach it.
        mBinding.ivFun1.setOnClickListener(this)
        mBinding.ivFun2.setOnClickListener(this)
        mBinding.ivFun3.setOnClickListener(this)
        mBinding.ivFun4.setOnClickListener(this)
        mBinding.ivFun5.setOnClickListener(this)
        mBinding.ivFun6.setOnClickListener(this)
        mBinding.ivFun8.setOnClickListener(this)
        mBinding.ivFun9.setOnClickListener(this)
    }

    /**
     * Compares the clicked view by identity (===) with each bound tile. A null view, or one not
     * listed below, matches no branch, and the click does nothing.
     */
    override fun onClick(v: View?) {
        when {
            v === mBinding.ivFun1 -> {
                // Anko builds an intent for the reified activity class with no extras and starts
                // it from this fragment.
                startActivity<ExtractVideoActivity>()
            }
            v === mBinding.ivFun2 -> {
                startActivity<TxtLinkActivity>()
            }
            v === mBinding.ivFun3 -> {
                startActivity<TxtVideoActivity>()
            }
            v === mBinding.ivFun4 -> {
                startActivity<TxtAudioActivity>()
            }
            v === mBinding.ivFun5 -> {
                startActivity<TxtImageActivity>()
            }
            v === mBinding.ivFun6 -> {
                startActivity<TeleprompterActivity>()
            }
            v === mBinding.ivFun8 -> {
                // Opens the same picker as ivFun9, differing only by the extra "Watermark"
                // argument to show.
                PickerVideoActivity.show(mContext, "Watermark")
            }
            v === mBinding.ivFun9 -> {
                PickerVideoActivity.show(mContext)
            }
        }
    }
}
