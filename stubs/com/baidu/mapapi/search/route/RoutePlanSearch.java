// Stand-in for the Baidu route search SDK, which can't be had: there is no route service, so each search answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        if (listener != null) listener.onGetWalkingRouteResult(new WalkingRouteResult());
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener != null) listener.onGetDrivingRouteResult(new DrivingRouteResult());
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
