/*
 * Carries one boolean, given to the constructor and read through isFlag; the no-argument form
 * leaves it false.
 */
package com.valneria.tasteofhome.comment.event;

public class BooleanEvent {
    boolean flag;

    public BooleanEvent() {
    }

    public BooleanEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }
}
