// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: receives chat events
// (see EMChatManager.registerEventListener), on the main thread.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
