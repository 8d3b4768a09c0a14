/*
 * Reads the channel string resource through App.getContext(), so callers need no Context of their
 * own.
 */
package com.lorriria.video.copywriting.loginAndVip.model;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;

/**
 * 渠道标识，随政策接口上传
 */
public class ChannelIdConfig {

    public static String getValue() {
        return App.getContext().getString(R.string.channel);
    }
}
