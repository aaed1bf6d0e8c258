/*
 * Two read-only value classes keyed by a string ID. NumberId pairs the ID with an int, and its
 * constructor takes the ID first even though the number field is declared first. IdExperience
 * pairs the ID with a boolean flag.
 */
package com.braritor.event;

public class ExperienceHolders {
    public static class NumberId{
        private int number;
        private String id;
        public NumberId(String id,int number){
            this.number = number;
            this.id = id;
        }
        public int getNumber(){
            return number;
        }
        public String getId(){
            return id;
        }

    }
    public static class IdExperience{
        private String id;
        private boolean experience;
        public IdExperience(String id,boolean experience){
            this.id = id;
            this.experience = experience;
        }
        public String getId(){
            return id;
        }
        public boolean isExperience(){
            return experience;
        }
    }
}
