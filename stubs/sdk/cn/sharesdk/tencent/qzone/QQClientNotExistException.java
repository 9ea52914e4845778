/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: QQ is not installed (for QZone).
 */
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends Throwable {
}
