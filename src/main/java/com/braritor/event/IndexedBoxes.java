/*
 * Groups small box classes with public mutable fields. TagBox, ReasonBox, KeyBox, SubjectBox and
 * LabelBox each hold one string in value, which stays null with the no-argument constructor; they
 * differ only in type. TripleInt holds three ints, all zero by default. MarkerBox has no fields.
 */
package com.braritor.event;

public class IndexedBoxes {

    public static class TagBox {
        public String value;
        public TagBox(){super();}
        public TagBox(String value){this.value = value;}
    }

    public static class ReasonBox {
        public String value;
        public ReasonBox(){super();}
        public ReasonBox(String value){this.value = value;}
    }

    public static class TripleInt {
        public int first;
        public int second;
        public int third;
        public TripleInt(){super();}
        public TripleInt(int first, int second, int third){this.first = first; this.second = second;this.third = third;}
    }

    public static class KeyBox {
        public String value;
        public KeyBox(){super();}
        public KeyBox(String value){this.value = value;}
    }

    public static class SubjectBox {
        public String value;
        public SubjectBox(){super();}
        public SubjectBox(String value){this.value = value;}
    }

    public static class LabelBox {
        public String value;
        public LabelBox(){super();}
        public LabelBox(String value){this.value = value;}
    }
    
    public static class MarkerBox {
        
    }
}
