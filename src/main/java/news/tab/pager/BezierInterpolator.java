package news.tab.pager;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vg.nativecodec.NativeStringDecoder;

import sdk.support.text.codec.decode.StringDecoder;

/**
 * 贝塞尔曲线动画
 *
 */
public class BezierInterpolator implements Interpolator {

    public PointF coefficientA;
    public PointF coefficientB;
    public PointF coefficientC;
    public PointF controlPoint1;
    public PointF controlPoint2;

    /**
     * determine a bezier curve
     *
     * @param cp1x control point 1 x coordinate, it ranges in [0, 1]
     * @param cp1y control point 1 y coordinate
     * @param cp2x control point 2 x coordinate, it ranges in [0, 1]
     * @param cp2y control point 2 y coordinate
     */
    public BezierInterpolator(double cp1x, double cp1y, double cp2x, double cp2y) {
        PointF controlPoint1 = new PointF((float) cp1x, (float) cp1y);
        PointF controlPoint2 = new PointF((float) cp2x, (float) cp2y);

        this.coefficientA = new PointF();
        this.coefficientB = new PointF();
        this.coefficientC = new PointF();

        if (controlPoint1.x < 0 || controlPoint1.x > 1) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 7));
        }
        if (controlPoint2.x < 0 || controlPoint2.x > 1) {
            throw new IllegalArgumentException(NativeStringDecoder.decodeString(new byte[]{}, 197));
        }
        this.controlPoint1 = controlPoint1;
        this.controlPoint2 = controlPoint2;
    }

    @Override
    public float getInterpolation(float input) {
        float x = input;
        // Newton's method: find the curve parameter whose x equals the input
        for (int i = 1; i < 14; i++) {
            coefficientC.x = 3.0f * controlPoint1.x;
            coefficientB.x = 3.0f * (controlPoint2.x - controlPoint1.x) - coefficientC.x;
            coefficientA.x = 1 - coefficientC.x - coefficientB.x;
            float xEstimate = ((coefficientA.x * x + coefficientB.x) * x + coefficientC.x) * x;
            if (Math.abs(xEstimate - input) < 0.001) {
                break;
            }
            x -= (xEstimate - input) / ((coefficientA.x * 3.0f * x + coefficientB.x * 2.0f) * x + coefficientC.x);
        }
        coefficientC.y = 3.0f * controlPoint1.y;
        coefficientB.y = 3.0f * (controlPoint2.y - controlPoint1.y) - coefficientC.y;
        coefficientA.y = 1 - coefficientC.y - coefficientB.y;
        float y = ((coefficientA.y * x + coefficientB.y) * x + coefficientC.y) * x;
        return y;
    }

}
