/*
 * Carries one int modifyType, set by the constructor and 0 with the no-argument form, and includes
 * it in toString.
 */
package com.valneria.tasteofhome.comment.event;

public class ModifyEvent {
    private int modifyType;

    public ModifyEvent() {
    }

    public ModifyEvent(int modifyType) {
        this.modifyType = modifyType;
    }

    public int getModifyType() {
        return modifyType;
    }

    @Override
    public String toString() {
        return "ModifyEvent{" +
                "modifyType=" + modifyType +
                '}';
    }
}
