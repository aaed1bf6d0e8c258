/*
 * Groups marker and value classes. Cue, FinishEvent and NovelPlayCommittedEvent have no fields.
 * IdType pairs an ID with an int type, SwitchFlag wraps one boolean, IdWrapper wraps one ID and
 * NovelPlayHolder wraps one NovelPlay, each fixed by the constructor since none has a setter. This
 * FinishEvent is a separate type from the one in MiscHolders, so code must import or qualify the
 * one it means.
 */
package com.braritor.event;

import com.braritor.bean.NovelPlay;

public class NovelHolders {
    public static class Cue {
    }
    /**
     * Tells the open novel play form to close; carries no fields.
     */
    public static class FinishEvent {
    }
    /**
     * A novel play was committed to the server; carries no fields.
     */
    public static class NovelPlayCommittedEvent {
    }
    public static class IdType{
        private String id;
        private int type;
        public IdType(String id, int type){
            this.id = id;
            this.type = type;
        }
        public String getId(){
            return id;
        }
        public int getType(){
            return type;
        }
    }
    public static class SwitchFlag{
        private boolean on;
        public SwitchFlag(boolean on){
            this.on = on;
        }
        public boolean isOn(){
            return on;
        }
    }

    public static class IdWrapper {
        private String id;

        public IdWrapper(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    public static class NovelPlayHolder {
        private NovelPlay novelPlay;

        public NovelPlayHolder(NovelPlay novelPlay) {
            this.novelPlay = novelPlay;
        }

        public NovelPlay getNovelPlay() {
            return novelPlay;
        }
    }
}
