/*
 * A stateless marker type whose only information is its class.
 */
package com.valneria.tasteofhome.comment.event;

public class EmptyEvent {
}
