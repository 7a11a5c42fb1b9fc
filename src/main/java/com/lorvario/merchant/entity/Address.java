/*
 * Shape of an address lookup reply: status, info and count strings, then a list of Geocodes, each
 * holding address parts plus Neighborhood and Building name and type lists.
 */
package com.lorvario.merchant.entity;

import java.util.List;

public class Address {

    public String status;
    public String info;
    public String infocode;
    public String count;
    public List<Geocodes> geocodes;

    /**
     * Non-static inner class, so creating one with new needs an enclosing Address instance; the
     * same holds for Neighborhood and Building inside it.
     */
    public class Geocodes {

        public String formatted_address;
        public String country;
        public String province;
        public String citycode;
        public String city;
        public String district;
        public Neighborhood neighborhood;
        public Building building;
        public String adcode;
        public String street;
        public String number;
        public String location;
        public String level;
        public List<String> township;

        public class Neighborhood {
            public List<String> name;
            public List<String> type;
        }

        public class Building {
            public List<String> name;
            public List<String> type;
        }
    }
}
