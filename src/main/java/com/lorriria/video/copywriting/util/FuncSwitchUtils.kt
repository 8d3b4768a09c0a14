/*
 * Decides whether a non-VIP user may use a paid feature by combining the cached VIP flag, a server
 * switch that can demand VIP from everyone, and per-feature free-use counters in shared
 * preferences. getSwitchValue and refreshUserStatus update that state asynchronously on the main
 * thread, so each check reads whatever is held at call time. Callers pair canUse before a feature
 * with addUseCount after it, keyed by one of the func constants.
 */
package com.lorriria.video.copywriting.util

import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.SwitchSetData
import com.lorriria.video.copywriting.entity.SwitchSetModel
import com.lorriria.video.copywriting.loginAndVip.UserManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.RxHttp

object FuncSwitchUtils {
    /**
     * The counter key is this prefix plus the feature name, e.g. FuncUseCount + funcTxtAudio gives
     * FuncUseCountfuncTxtAudio.
     */
    private const val spUseCount = "FuncUseCount"
    private const val spName = "FuncSwitchConfig"


    /*
   * 每个小功能都允许非VIP用户免费试用1次
   * 用小功能字符串mark类型，计数器统一存储在同一个地方
   *
   * 同时又有另外一个业务特征：
   * 配置一个后台switch，当他开启的时候，说明所有用户都必须首先是vip
   *
   * 如果是vip用户，直接放行，可以正常使用
   * 如果不是vip用户，才需要校验
   * 校验规则是：
   *  如果vip开关开启了，不论有没有免费次数的剩余，都不能放行
   *  如果vip开关没有开启，再判断免费次数，用完之后，如果不是vip就不能使用了
   */

    private const val freeUseCount = 1

    const val funcExtractVideo = "funcExtractVideo"
    const val funcClearWatermark = "funcClearWatermark"
    const val funcTxtAudio = "funcTxtAudio"
    const val funcTxtLink = "funcTxtLink"
    const val funcTxtImage = "funcTxtImage"
    const val funcTxtVideo = "funcTxtVideo"


    /**
     * 按位置检测是否可以免费使用
     * position小于freeCount时可以免费使用，默认值是2，即位置0和1可以免费使用
     * 超出这个范围，就需要vip了
     */
    @JvmStatic
    fun canUseByPosition(position: Int, freeCount: Int = 2): Boolean {
        // The refresh only starts a request here; the VIP check on the next line still sees the
        // previously stored flag.
        refreshUserStatus()
        if (UserManager.getInstance().isVip) {
            return true
        }
        return !(position>=freeCount)
    }

    /**
     * 小功能是否可以使用直接调用这个接口
     */
    @JvmStatic
    fun canUse(funName: String): Boolean {
        refreshUserStatus()
        if (UserManager.getInstance().isVip) {
            return true
        }
        val spUtils = initSpUtils()
        val usedCount = spUtils.getValue(spUseCount + funName, 0)!!
        // With freeUseCount 1, a count of 0 allows use, and the count of 1 left by one addUseCount
        // call blocks it.
        return if (isOpenVipSwitch()) {
            //开启了vip开关，非vip一律不允许使用
            false
        } else {
            //未开启vip开关，非vip看免费使用次数
            usedCount < freeUseCount
        }
    }

    /**
     * 增加1次使用次数
     */
    @JvmStatic
    fun addUseCount(funName: String) {
        if (UserManager.getInstance().isVip) {
            return
        }

        val spUtils = initSpUtils()
        // While the VIP switch is on nothing is counted, so uses during that time never consume
        // the free trial.
        if (!isOpenVipSwitch()) {
            //未开启vip开关，去增加免费使用次数
            val usedCount = spUtils.getValue(spUseCount + funName, 0)!!
            spUtils.putValue(spUseCount + funName, usedCount + 1)
        }
    }

    /**
     * switch是否开启校验强制vip
     */
    private fun isOpenVipSwitch(): Boolean {
        // Until getSwitchValue has stored a 200 response the data is null and the switch reads as
        // off, so the free-use counters apply.
        return switchSetData?.let { it.if_need_vip } ?: false
    }

    /**
     * 初始化sp
     */
    private fun initSpUtils(): SharedPreferencesUtils {
        return SharedPreferencesUtils(App.getContext(), spName);
    }


    private var switchSetData: SwitchSetData? = null

    /**
     * 获取后台开关配置
     */
    @JvmStatic
    fun getSwitchValue() {
        RxHttp.postForm("api/switch/getSwitchValueByParam")
            .add("appid", "YOUR_APP_ID")
            .add("channel", App.getContext().getString(R.string.channel))
            .asClass<SwitchSetModel>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                if (model.code == 200) {
                    this.switchSetData = model.data
                }
            }
    }

    /*
    * 本地IsVip属性可以理解为缓存在本地的vip状态
    * 函数canUse和canUseByPosition中使用的就是这个IsVip属性
    * 接口请求成功时，本地状态和后台状态不一致，就删掉本地存储的vip属性
    * */

    /**
     * 刷新当前用户状态
     */
    @JvmStatic
    fun refreshUserStatus() {
        RxHttp.postForm("api/userIsVip")
            .add("appid", "YOUR_APP_ID")
            .add("userId", UserManager.getInstance().userId)
            .asClass<com.lorriria.video.copywriting.loginAndVip.model.ApiModel>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model ->
                if (model.code == 200) {
                    // Only a mismatch changes anything: a local VIP the server reports as 0 is
                    // removed, a local non-VIP reported as 1 is reloaded through initUser; codes
                    // other than 200 and -1 leave local state as it is.
                    val obj = model.obj
                    if (UserManager.getInstance().isVip && obj!!.isVip == 0) {
                        UserManager.getInstance().deleteUserVip()
                    } else if (!UserManager.getInstance().isVip && obj!!.isVip == 1) {
                        UserManager.getInstance().initUser()
                    }
                } else if (model.code == -1) {
                    //服务器校验这是异常的用户，这里应该把本地存储的vip属性删掉
                    UserManager.getInstance().deleteUserVip()
                }
            }
    }
}
