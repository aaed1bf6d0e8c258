package com.braritor.net.response;

/**
 * The answer of getUserFootMapStatistic: val is the footprint figures (FootprintStatisticInfo).
 */
public class FootprintStatisticEvent2 extends RestResponse {
}
