package event;

/**
 * One log record handed to the xray sinks and formatters.
 */
public class LogEvent {
}
