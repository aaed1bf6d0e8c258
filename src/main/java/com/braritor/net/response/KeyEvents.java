package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

/**
 * Results of the key calls.
 */
public class KeyEvents {

    /** Result of getKeyType. */
    public static class KeyTypeResult extends RestEvent {
    }

    /** Result of useInviteKey. */
    public static class InviteKeyResult extends RestEvent {
    }

    /** Result of useCombinationKey. */
    public static class CombinationKeyResult extends RestEvent {
    }

    /** Result of bindKey. */
    public static class BindKeyResponse extends RestEvent {
    }

    /** Result of getKeys made by KeyManager. */
    public static class GetKeysResponse extends RestEvent {
    }

    /** Result of getKeys for the key list. */
    public static class KeyListEvent extends RestEvent {

        /** the answer's text; null when the request did not complete */
        public String getResult() {
            return getParams() == null ? null : getParams().getResult();
        }
    }
}
