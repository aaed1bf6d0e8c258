package com.braritor.net.event;

import com.priralor.okrest.model.RestEvent;

/**
 * Answers of the attraction and listening screens' calls (each screen subscribes to its own).
 */
public class AttractionPageEvents {
    /** getDetailsbyId: val is an AttractionTextDetial. */
    public static class TextDetailEvent extends RestEvent {
    }

    /** getRootOrChildTourDatasOne: val is a page of Attractions. */
    public static class AttractionListEvent extends RestEvent {
    }

    /** getChildAttractionsList: val is an AttractionChildList. */
    public static class ChildListEvent extends RestEvent {
    }

    /** getListenList: val is a page of Listen. */
    public static class ListenListEvent extends RestEvent {
    }

    /** getVoiceGuideList: val is a page of Listen (the monthly strategies). */
    public static class VoiceGuideListEvent extends RestEvent {
    }

    /** getVoiceGuideDetail: val is a Listen. */
    public static class VoiceGuideDetailEvent extends RestEvent {
    }

    /** getListenDetail: val is a Listen. */
    public static class ListenDetailEvent extends RestEvent {
    }

    /** listenZan: val is the listen's new praise count. */
    public static class ListenZanEvent extends RestEvent {
    }
}
