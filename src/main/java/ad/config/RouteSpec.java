/*
 * Holds up to four optional route requests, first to fourth, each with a page type and a target
 * id. Every field may be null and is set only through the constructors, since there are no
 * setters, so an instance does not change once built.
 */
package ad.config;

import androidx.annotation.Nullable;

/**
 * The route requests of the remote config: up to four, in tab order.
 */
public class RouteSpec {
    @Nullable
    private RouteRequest firstRequest;
    @Nullable
    private RouteRequest secondRequest;
    @Nullable
    private RouteRequest thirdRequest;
    @Nullable
    private RouteRequest fourthRequest;

    public RouteSpec() {
    }

    /**
     * Any argument may be null; a missing request stays null, and its getter then returns null.
     */
    public RouteSpec(@Nullable RouteRequest firstRequest, @Nullable RouteRequest secondRequest,
                     @Nullable RouteRequest thirdRequest, @Nullable RouteRequest fourthRequest) {
        this.firstRequest = firstRequest;
        this.secondRequest = secondRequest;
        this.thirdRequest = thirdRequest;
        this.fourthRequest = fourthRequest;
    }

    @Nullable
    public RouteRequest getFirstRequest() {
        return firstRequest;
    }

    @Nullable
    public RouteRequest getSecondRequest() {
        return secondRequest;
    }

    @Nullable
    public RouteRequest getThirdRequest() {
        return thirdRequest;
    }

    @Nullable
    public RouteRequest getFourthRequest() {
        return fourthRequest;
    }

    /**
     * One route request: the kind of page ({@link #getType()}) and the route it opens.
     */
    public static class RouteRequest {
        @Nullable
        private String type;
        @Nullable
        private String targetId;

        public RouteRequest() {
        }

        /**
         * Neither value is checked, so both may be null or empty.
         */
        public RouteRequest(@Nullable String type, @Nullable String targetId) {
            this.type = type;
            this.targetId = targetId;
        }

        @Nullable
        public String getType() {
            return type;
        }

        @Nullable
        public String getTargetId() {
            return targetId;
        }
    }
}
