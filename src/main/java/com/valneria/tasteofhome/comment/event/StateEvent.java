/*
 * Carries one int state, supplied to its only constructor and read back through getState.
 */
package com.valneria.tasteofhome.comment.event;

public class StateEvent {

    private int state = -1;

    public StateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

}
