package com.lorriria.video.copywriting.qmoor;

import com.m7.imkfsdk.chat.listener.IMoorImageLoader;

/**
 * 七陌客服的图片加载器 (QmoorHelper hands it to KfStartHelper.setImageLoader).
 */
public class GlideImageLoader implements IMoorImageLoader {
}
