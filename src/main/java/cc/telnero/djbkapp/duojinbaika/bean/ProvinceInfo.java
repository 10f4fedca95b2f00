/*
 * Area tree in three levels: provinces hold cities and cities hold counties, each level with an ID
 * and a Name. The fields have no setters and are only read through the getters.
 */
package cc.telnero.djbkapp.duojinbaika.bean;

import java.util.List;

/**
 * One province with its cities, each city with its counties.
 */
public class ProvinceInfo {

    private int ID;
    private String Name;
    /**
     * Cities of this province; each city holds its own county list.
     */
    private List<CityBean> City;

    public int getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public List<CityBean> getCity() {
        return City;
    }

    /**
     * Nested static classes, so a city or county can exist without an enclosing province instance.
     */
    public static class CityBean {

        private int ID;
        private String Name;
        private List<CountyBean> County;

        public int getID() {
            return ID;
        }

        public String getName() {
            return Name;
        }

        /**
         * Counties are the lowest level and hold no further list.
         */
        public List<CountyBean> getCounty() {
            return County;
        }

        public static class CountyBean {

            private int ID;
            private String Name;

            public int getID() {
                return ID;
            }

            public String getName() {
                return Name;
            }
        }
    }
}
