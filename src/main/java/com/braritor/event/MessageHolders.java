/*
 * Beep has no fields; MessageBox holds one string in a public field that getMsg also returns.
 */
package com.braritor.event;

public class MessageHolders {

    public static class Beep {

    }
    
    public static class MessageBox{
        public String msg;
        public MessageBox(){super();}
        public MessageBox(String msg){this.msg = msg;}
        public String getMsg(){
            return msg;
        }
    }
    
}
