// Stand-in: the measurement logger set, one per level and flag; only copied library code uses it.
package metrics;

import logs.Logger;

public class LoggerConfig {
    public final Logger firstLogger = new Logger(2);
    public final Logger secondLogger = new Logger(6);
    public final Logger secondPrimaryLogger = new Logger(6);
    public final Logger secondSecondaryLogger = new Logger(6);
    public final Logger thirdLogger = new Logger(5);
    public final Logger thirdPrimaryLogger = new Logger(5);
    public final Logger thirdSecondaryLogger = new Logger(5);
    public final Logger fourthLogger = new Logger(4);
    public final Logger defaultLogger = new Logger(3);
}
