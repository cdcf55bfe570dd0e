/*
 * Holds a message's id, name, describe and time. Only id and name have accessors, and toString
 * prints all four fields under the label Message.
 */
package com.valneria.tasteofhome.bis.home.model;

public class Message2 {
    int id;
    String name;
    String describe;
    String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Message{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", describe='" + describe + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
