/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: the installed WeChat cannot share to Moments.
 */
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Throwable {
}
