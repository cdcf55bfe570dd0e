// Stand-in for the Mob ShareSDK (cn.sharesdk), which can't be had: the look of its share panel.
// The stand-in always shows Android's own chooser.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
