/*
 * Asks the server whether a newer build exists for this app and channel, and on a 200 answer shows
 * an update dialog built from the returned model, forced when isRenew is 1. Results are observed
 * on the main thread, so the event callback and the dialog both run there.
 */
package com.lorriria.video.copywriting.util

import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.entity.AppUpdateModel
import com.lorriria.video.copywriting.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import model.UpdateConfig
import rxhttp.wrapper.param.RxHttp
import update.UpdateAppUtils

object CheckVersionUtils {


    /**
     * 检测版本更新
     */
    fun checkAppVersion(event: (code: Int) -> Unit = {}) {
        // The caller's event gets every response code, including non-200 ones, before the dialog
        // decision; a network error never calls event.
        RxHttp.postForm("api/appIsRenew")
            .add("appid", "YOUR_APP_ID")
            .add("versionCode", 151)
            .add("channel", App.getContext().getString(R.string.channel))
            .asClass<AppUpdateResp>()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp ->
                event(resp.code)
                if (resp.code == 200) {
                    showUpgradeDialog(resp.obj)
                }
            }, {
                // A failed check offers no update.
                it.printStackTrace()
            })
    }


    /**
     * 更新弹窗
     */
    private fun showUpgradeDialog(appUpdateModel: AppUpdateModel) {
        val config = UpdateConfig()
        config.isForce = appUpdateModel.isRenew == 1
        config.isCheckWifi = true
        UpdateAppUtils
            .getInstance()
            .apkUrl(appUpdateModel.apkUrl)
            .updateTitle("版本更新")
            .updateConfig(config)
            .updateContent("更新版本：${appUpdateModel.versionName}\n${appUpdateModel.renewContent}")
            .update()
    }
}
