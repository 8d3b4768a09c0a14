/*
 * Shows a horizontal list of VIP price options above a purchase-notice text, in a layout it
 * inflates into itself. The two- and three-argument constructors read mType from XML attributes
 * first, then every constructor inflates the layout and attaches a VipPriceConfigAdapter.
 * setVipData fills the adapter, preselects an item and reports it through VipInfoListener; later
 * taps report the tapped item the same way. mCurVipModel is set to each item the view reports.
 * setBuyKnowText switches the notice between two fixed texts.
 */
package com.lorriria.video.copywriting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.adapter.VipPriceConfigAdapter
import com.lorriria.video.copywriting.loginAndVip.model.VipGoodsModel

class SaveVipView : FrameLayout {

    private val mPageType = "SavePage"

    private var mType:Int = 0

    private var mVipList:ArrayList<VipGoodsModel>? = null

    private var mCurVipModel: VipGoodsModel? = null

    private lateinit var mTextBuyKnow:TextView
    /**
     * Index 0 is the notice for saving images, with single and five-per-month options; index 1 is
     * the notice for saving extracted video content.
     */
    private val mBuyKnowText = arrayOf("1.您发起支付后，系统将会自动您的图片保存至相册，支付完成后，请移步至相册进行查看。\n" +
            "2.单次:您支付的费用只为本次处理费用，下次处理将再次进行付费。\n" +
            "3.五次/月:您成功支付后，30天内您可以保存五次处理好的图片，并且无需再次付费，建议您购买本商品。",
        "1.您发起支付后，系统自动将您的提取的视频内容保存至相册，支付完成后，请移步相册进行查看")

    constructor(context: Context):super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs){
        initAttrs(attrs)
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int):super(context, attrs, defStyleAttr){
        initAttrs(attrs)
        init()
    }

    private fun initAttrs(attrs: AttributeSet?){
        // Without attributes mType keeps its default of 0.
        attrs?: return
        val attrArray = context.obtainStyledAttributes(attrs, R.styleable.SaveVipView)
        // first attribute of the SaveVipView styleable
        mType = attrArray.getInt(0, mType)

        // Recycling returns the TypedArray so it is not leaked.
        attrArray.recycle()
    }

    private fun init(){
        initVipInfo()
    }

    private fun initVipInfo(){
        LayoutInflater.from(context).inflate(R.layout.view_save_vip_info, this, true)
        mTextBuyKnow = findViewById(R.id.tv_buy_know)
        initAdapter()
    }

    private fun initAdapter(){
        val recyclerView:RecyclerView = findViewById(R.id.recyclerVip)
        mVipAdapter = VipPriceConfigAdapter()
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mVipAdapter
        mVipAdapter.setOnItemClickListener { _, _, position ->
            layoutManager.scrollToPosition(position)
            // The model and listener change only when updateCheckPosition returns true; a false
            // result leaves both untouched.
            if (mVipAdapter.updateCheckPosition(position)) {
                mCurVipModel = mVipAdapter.checkData()
                mVipInfoListener?.onVipCheck(mVipAdapter.checkData()!!, position)
            }
        }
    }

    fun setVipData(vipList: ArrayList<VipGoodsModel>){
        mVipList = vipList
        if (this::mVipAdapter.isInitialized.not()){
            return
        }
        mVipAdapter.setList(mVipList)
        // preselect the last item flagged as selected, otherwise the first one
        var index = 0
        // For isSelect flags 0,1,1 the loop ends with index 2; for 0,0,0 it stays 0.
        mVipList?.forEachIndexed { idx, vipGoodsModel ->
            if (vipGoodsModel.isSelect == 1) {
                index = idx
            }
        }

        // An empty list still clears the adapter but selects nothing and fires no callback.
        if (mVipList.isNullOrEmpty().not()){

            mCurVipModel = mVipList!![index]

            mVipAdapter.updateCheckPosition(index)
            // A listener set after this call misses this initial preselection.
            mVipInfoListener?.onVipCheck(mVipAdapter.checkData()!!, index)
        }
    }

    private lateinit var mVipAdapter: VipPriceConfigAdapter

    fun setBuyKnowText(index:Int){
        // Indexes outside 0..1 are ignored and the current text stays.
        if (index in 0 until mBuyKnowText.size){
            mTextBuyKnow.text = mBuyKnowText[index]
        }
    }

    fun getPageType():String{
        return mPageType
    }

    private var mVipInfoListener:VipInfoListener? = null
    fun setVipInfoListener(listener:VipInfoListener){
        this.mVipInfoListener = listener
    }

    interface VipInfoListener{
        fun onVipCheck(model:VipGoodsModel,position: Int)
    }

}
