/*
 * A timer task that, on each tick, asks its tester's meter for the current rate.
 */
package app.speedtest.monitor;

import java.util.TimerTask;

public class TickTask extends TimerTask{

    public final SpeedTester tester;

    public TickTask (SpeedTester tester){
        this.tester = tester;
    }
    @Override
    public void run() {
        tester.meter.currentRate();
    }
}
