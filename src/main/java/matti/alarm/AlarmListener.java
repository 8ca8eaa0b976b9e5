package matti.alarm;

/** Called back by a timer on each tick. */
public interface AlarmListener {
    void onAlarm(Alarm alarm);
}
