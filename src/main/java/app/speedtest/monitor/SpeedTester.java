/*
 * Turns raw transfer counts into bit rates and drives a SpeedMeter between two modes. The
 * constructor gets the meter by reflection: it loads a class whose name is decoded at run time and
 * calls a public no-argument static method on it. onTransfer converts bytes and milliseconds into
 * bits per second and passes them to the meter. setState either starts a Timer that polls the
 * meter through TickTask or cancels that Timer.
 */
package app.speedtest.monitor;

import android.util.Log;

import com.vg.nativecodec.NativeStringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.Timer;

import app.util.strings.codec.core.StringDecoder;

public class SpeedTester implements SpeedListener, StateListener {

    public Timer timer;

    public SpeedMeter meter ;

    public SpeedTester(Tagged tagged) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        meter = null;
        // The meter implementation is obtained through a static factory method looked up by reflection
        Class meterClass = null;
        try {
            meterClass = Class.forName(StringDecoder.decodeString(new byte[]{},41));
        } catch (ClassNotFoundException e) {
            Log.d(NativeStringDecoder.decodeString(new byte[]{},228), NativeStringDecoder.decodeString(new byte[]{},38));
        }
        Method method = meterClass.getMethod(NativeStringDecoder.decodeString(new byte[]{},115));
        if (method == null) {
            Log.d(StringDecoder.decodeString(new byte[]{},103), StringDecoder.decodeString(new byte[]{},141));
        }
        // Invoking with a null receiver requires a static method. The result is cast to
        // SpeedMeter, so any other return type raises ClassCastException.
        meter  = (SpeedMeter) method.invoke(null);
        if (meter == null) {
            Log.d(NativeStringDecoder.decodeString(new byte[]{},68), NativeStringDecoder.decodeString(new byte[]{},81));
        }
    }


    @Override
    public float getSpeedAt(int idx) {
        // Every index gives the same value: the meter's average rate, narrowed from double to
        // float.
        return (float) this.meter.getAverageRate();
    }

    @Override
    public void onTransfer(long bytes, long elapsedMs) {
        // Zero or negative durations are dropped, which avoids dividing by zero.
        if (elapsedMs > 0) {
            // bits per second
            double mbps = ((double) bytes * 8) / (elapsedMs / 1000.0);
            this.meter.record(mbps, bytes, elapsedMs);
        }
    }

    @Override
    public float getSpeed() {
        // Delegates with index 0, so it also reports the meter's average rate.
        return this.getSpeedAt(0);
    }

    @Override
    public ArrayList<String> getRecords(int idx) {
        return null;
    }

    @Override
    public float getProgress() {
        return -1.0f;
    }

    @Override
    public Stats getStartStats() {
        return null;
    }

    @Override
    public Stats getEndStats() {
        return null;
    }

    @Override
    public void onReport(String label, Map<String, Integer> attrs){

    }

    @Override
    public void onSample(Payload data, Map<String, Integer> tags){

    }

    /**
     * Only states 4 and 5 act, and any other value does nothing. State 5 registers this object as
     * listener, attaches the sink, sets meter mode 5 and starts a timer. State 4 cancels that
     * timer, if one exists, and sets mode 4.
     */
    public void setState(int state,Sink sink){

        if(state == 4)
        {
            if(timer != null) {
                timer.cancel();
            }
            // A cancelled Timer cannot be rescheduled, which is why state 5 always builds a new
            // one.
            meter.setMode(4);
        } else if(state == 5)
        {
            meter.addStateListener(this);
            meter.attachSink(sink);
            meter.setMode(5);
            timer = new Timer(NativeStringDecoder.decodeString(new byte[]{},20));
            // The first tick runs after 500 ms, then every 500 ms on the timer's own background
            // thread.
            timer.schedule(new TickTask(this),500,500);
        }
    }
}
