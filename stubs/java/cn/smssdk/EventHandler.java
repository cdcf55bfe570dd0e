// Stand-in for the Mob SMS verification SDK (cn.smssdk), which can't be had: hears SMSSDK results.
// event 2 = code sent, 3 = code checked; result -1 = success, else failure with a Throwable as data.
package cn.smssdk;

public abstract class EventHandler {
    public abstract void afterEvent(int event, int result, Object data);
}
