package com.lorriria.video.copywriting.entity

/**
 * Reply of api/appIsRenew; code 200 means an update is offered in obj.
 */
class AppUpdateResp {
    var code: Int = 0
    var obj: AppUpdateModel = AppUpdateModel()
}
