package com.braritor.net.response;

import com.priralor.okrest.model.RestEvent;

/**
 * The answers of the income screens' calls that post their result as an event (its class name is
 * the call's tag).
 */
public final class IncomeResponses {

    private IncomeResponses() {
    }

    /** getProductRebateCount: the rebate products of each type (ProductRebateCount JSON array). */
    public static class RebateCountResponse extends RestEvent {
    }

    /** getProductRebateList: a page of rebate products (ProductRebateList JSON array). */
    public static class RebateListResponse extends RestEvent {
    }

    /** getInvitationCode: the invitation code the user bound ("" before one is bound). */
    public static class InvitationCodeResponse extends RestEvent {
    }

    /** useInvitationCode: the code that was bound. */
    public static class UseInvitationCodeResponse extends RestEvent {
    }
}
