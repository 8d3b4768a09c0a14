package com.lorriria.video.copywriting.ad;

/**
 * <br/> Description：广告关闭事件
 */
public class ADCloseEvent {
}
