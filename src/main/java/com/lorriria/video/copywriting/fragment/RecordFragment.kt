/*
 * Shows extraction records as five pages in a ViewPager, with a horizontal RecyclerView tab strip
 * above them. The two stay in sync in both directions. Tapping a tab scrolls the strip and, only
 * when updateCheckPosition returns true, animates the pager to that page. Swiping the pager
 * scrolls the strip and updates the checked tab. Tabs and pages share one index, so titles and
 * fragments must stay the same length and order.
 */
package com.lorriria.video.copywriting.fragment

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager

import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.ad.AdFragment
import com.lorriria.video.copywriting.adapter.FragmentAdapter
import com.lorriria.video.copywriting.adapter.HomeRecordTypeAdapter
import com.lorriria.video.copywriting.databinding.FragmentRecordBinding

class RecordFragment : AdFragment() {

    internal lateinit var mBinding: FragmentRecordBinding
    override fun getContentView(): View {
        mBinding = FragmentRecordBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun initKotlinWidget() {
        mBinding.topBar.setTitle("文案提取记录")
        mBinding.topBar.setTitleGravity(Gravity.START)
        mBinding.topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        // The edit button only changes the tvAll label, to "全选".
        mBinding.topBar.addRightTextButton("编辑", R.id.top_bar_right_text).setOnClickListener {

            mBinding.tvAll.text = "全选"
        }
        // One page per title, built without arguments; fragments[i] pairs with titles[i].
        val fragments = arrayListOf(CopywritingFragment(), CopywritingFragment(), CopywritingFragment(), CopywritingFragment(), CopywritingFragment())
        val titles = arrayListOf("全部", "链接提取文字", "视频提取文字", "图片转文字", "音频转文字")
        val adapter = HomeRecordTypeAdapter()
        // Shared by both listeners below, which call scrollToPosition so the selected tab comes
        // into view.
        var manager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvRecordType.layoutManager = manager
        mBinding.rvRecordType.adapter = adapter
        // For example, tapping tab 2 scrolls it into view. If updateCheckPosition(2) returns true,
        // the pager animates to page 2.
        adapter.setOnItemClickListener { _, _, position ->
            manager.scrollToPosition(position)
            if (adapter.updateCheckPosition(position)) {
                mBinding.qvpRecord.setCurrentItem(position, true)
            }
        }
        adapter.setNewInstance(titles)
        // The pages are nested under childFragmentManager, so their lifecycle follows this
        // fragment.
        mBinding.qvpRecord.adapter = FragmentAdapter(childFragmentManager, ArrayList(fragments), titles)
        mBinding.qvpRecord.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This also fires after the animated setCurrentItem from a tab tap, so
            // updateCheckPosition is then called a second time with the same position, and its
            // result is ignored here.
            override fun onPageSelected(position: Int) {
                manager.scrollToPosition(position)
                adapter.updateCheckPosition(position)
            }
        })
    }
}
