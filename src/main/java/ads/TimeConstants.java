/*
 * Millisecond constants built from one another: a minute is 60,000 and an hour 3,600,000.
 */
package ads;

public class TimeConstants {

    public static final long ONE_SECOND_MILLIS = 1000;
    public static final long ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;

}
