package com.lorriria.video.copywriting.entity.event;

/**
 * 消息分发的tag
 */

public interface EventTagConfig {

    /**
     * Each tag must stay unique, since receivers tell events apart only by this int.
     */
    int TAG_REFRESH_USER_STATUS = 99999; // 刷新用户 VIP 状态

    int TAG_SAVE_FILE_SUCCESS = 10001; // 保存文件成功

    int TAG_EDIT_SUCCESS = 10006; // 编辑成功
    int TAG_VIP_DIALOG_CLOSE = 10000; // 会员弹框关闭
    int TAG_TXT_EXTRACT_RECORD = 100052; // 文字提取记录


}
