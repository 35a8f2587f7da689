package app.sdk.impl.base.core.handler;

public interface AdMarker {
  // no instance methods; just a marker
}
