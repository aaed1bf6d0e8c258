/*
 * Five classes, DataBox, CodeBox, ValueBox, NameBox and TitleBox, each hold one string in a public
 * mutable value field and differ only in type. The no-argument constructor leaves value null,
 * while the other constructor sets it.
 */
package com.braritor.event;

public class StringBoxes {

    public static class DataBox {
        public String value;
        public DataBox(){super();}
        public DataBox(String value){this.value = value;}
    }

    public static class CodeBox {
        public String value;
        public CodeBox(){super();}
        public CodeBox(String value){this.value = value;}
    }

    public static class ValueBox {
        public String value;
        public ValueBox(){super();}
        public ValueBox(String value){this.value = value;}
    }

    public static class NameBox {
        public String value;
        public NameBox(){super();}
        public NameBox(String value){this.value = value;}
    }

    public static class TitleBox {
        public String value;
        public TitleBox(){super();}
        public TitleBox(String value){this.value = value;}
    }
    
}
