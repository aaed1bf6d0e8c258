package com.braritor.net.response;

/**
 * The answer of userCenterOrderStatistics: val is the order counts (OrderStatusCount).
 */
public class OrderStatisticEvent extends RestResponse {
}
