package ads.callback;

/**
 * Decides whether an ad placement may be shown.
 */
public interface AdDomainChecker {

    boolean isAllowed(String placement, Object templateType, boolean first, boolean second, boolean third);
}
