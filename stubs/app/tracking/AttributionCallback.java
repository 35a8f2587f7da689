// Stand-in for the tracker SDK's (SolarEngine) init callback, which the project does not hold: 0
// when init finished, or the error code (101 not pre-initialised, 102 no app id, 103 no context,
// 104 no distinct id).
package app.tracking;

public interface AttributionCallback {
    void onResult(int code);
}
