// Stand-in for the Easemob chat SDK (com.easemob), which can't be had: hears the chat connection.
// The local stand-in reports onConnected after a login; it never disconnects on its own.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    /** error -1023: account removed, -1014: logged in on another device. */
    void onDisconnected(int error);
}
