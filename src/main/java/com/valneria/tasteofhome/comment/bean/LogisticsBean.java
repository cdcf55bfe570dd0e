package com.valneria.tasteofhome.comment.bean;

import java.util.List;

/**
 * The tracking of an order's parcel (orderUrl express): status, company name, tracking number
 * and the steps.
 */
public class LogisticsBean {
    private int status;
    private String name;
    private String order;
    private List<Logistics> data;

    public int getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public List<Logistics> getData() {
        return data;
    }

    public static class Logistics {
        private String content;
        private String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
