package fr.m2m.capture;

/** Tools to get a very precise chrono on code run parts.*/
public class TimeTools {

    /**
     * Picks the largest unit that keeps the value readable: 1500 gives "1.50 µs", 2500000 gives
     * "2.50 ms", 3000000000 gives "3.000 s".
     */
    public static String formatTime(long nanoTime){
        long limit = 1000;
        if (nanoTime<limit){
            return ""+nanoTime+" ns";
        }
        limit= limit*1000;
        if (nanoTime<limit){
            // Each divisor is limit/1000, the nanoseconds in one unit of the scale being tested.
            return String.format("%.2f \u00b5s", nanoTime/(limit/1000.0));
        }
        limit= limit*1000;
        if (nanoTime<limit){
            return String.format("%.2f ms", nanoTime/(limit/1000.0));
        }
        limit= limit*1000;
        return String.format("%.3f s", nanoTime/(limit/1000.0));
    }

    @FunctionalInterface
    public interface Run {
        void run();
    }

    /**
     * Elapsed nanoseconds around run(); an exception thrown by run() propagates and no duration is
     * returned.
     */
    public static long getRunDuration(Run run) {
        long nanoTime = System.nanoTime();
        run.run();
        return System.nanoTime() - nanoTime;
    }

    /**
     * A run with a System.nanoTime() on entry and System.nanoTime() on exit ;
     * Then returns a formatted time elapsed string from the run execution.
     *
     */
    public static String getRunDurationFormatted(Run run) {
        return formatTime(getRunDuration(run));
    }




}
