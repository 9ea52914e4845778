/*
 * Stand-in for ShareSDK (cn.sharesdk), which no package registry serves: QQ is not installed.
 */
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Throwable {
}
