package com.valneria.tasteofhome.comment.bean;

import java.util.List;

/**
 * The cities of the search tab (searchUrl cityList): the user's home city, the recommended ones
 * and all open ones. A county may be empty; the city is shown then.
 */
public class CitysSearchBean {
    private AllCity homeCity;
    private List<AllCity> recommendCity;
    private List<AllCity> allCity;

    public AllCity getHomeCity() {
        return homeCity;
    }

    public List<AllCity> getRecommendCity() {
        return recommendCity;
    }

    public List<AllCity> getAllCity() {
        return allCity;
    }

    public static class AllCity {
        private String province;
        private String city;
        private String county;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }
    }
}
