/*
 * TextValue holds one string in a public field, null by default.
 */
package com.braritor.event;

public class TextValueHolder {

    public static class TextValue{
        public String text;
        public TextValue(){super();}
        public TextValue(String text){this.text = text;}
    }
}
