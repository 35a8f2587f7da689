/*
 * Declares no methods and acts only as a privacy model marker.
 */
package app.privacy.model;

public interface PrivacyModel {
}
