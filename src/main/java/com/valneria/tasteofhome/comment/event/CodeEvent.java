/*
 * Carries one int code, given to the constructor (0 when none is given) and read through getCode.
 */
package com.valneria.tasteofhome.comment.event;

public class CodeEvent {
    private int code;

    public CodeEvent() {
    }

    public CodeEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
